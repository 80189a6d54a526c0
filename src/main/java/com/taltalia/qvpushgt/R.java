package com.taltalia.qvpushgt;

public final class R {

  public static final class id {
    public static final int getui_big_bigtext_defaultView = 2131297133;
    public static final int getui_big_bigview_defaultView = 2131297134;
    public static final int getui_big_defaultView = 2131297135;
    public static final int getui_big_default_Content = 2131297136;
    public static final int getui_big_imageView_headsup = 2131297137;
    public static final int getui_big_imageView_headsup2 = 2131297138;
    public static final int getui_big_notification = 2131297139;
    public static final int getui_big_notification_content = 2131297140;
    public static final int getui_big_notification_date = 2131297141;
    public static final int getui_big_notification_icon = 2131297142;
    public static final int getui_big_notification_icon2 = 2131297143;
    public static final int getui_big_notification_title = 2131297144;
    public static final int getui_big_notification_title_center = 2131297145;
    public static final int getui_big_text_headsup = 2131297146;
    public static final int getui_bigview_banner = 2131297147;
    public static final int getui_bigview_expanded = 2131297148;
    public static final int getui_headsup_banner = 2131297149;
    public static final int getui_icon_headsup = 2131297150;
    public static final int getui_message_headsup = 2131297151;
    public static final int getui_notification__style2_title = 2131297152;
    public static final int getui_notification_bg = 2131297153;
    public static final int getui_notification_date = 2131297154;
    public static final int getui_notification_download_content = 2131297155;
    public static final int getui_notification_download_progressbar = 2131297156;
    public static final int getui_notification_headsup = 2131297157;
    public static final int getui_notification_icon = 2131297158;
    public static final int getui_notification_icon2 = 2131297159;
    public static final int getui_notification_style1 = 2131297160;
    public static final int getui_notification_style1_content = 2131297161;
    public static final int getui_notification_style1_title = 2131297162;
    public static final int getui_notification_style2 = 2131297163;
    public static final int getui_notification_style3 = 2131297164;
    public static final int getui_notification_style3_content = 2131297165;
    public static final int getui_notification_style4 = 2131297166;
    public static final int getui_time_headsup = 2131297167;
    public static final int getui_title_headsup = 2131297168;

    private id() {
    }
  }

  public static final class layout {
    public static final int getui_notification = 2131493053;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131820693;

    private string() {
    }
  }

  private R() {
  }
}
