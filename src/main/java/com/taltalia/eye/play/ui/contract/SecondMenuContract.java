/*
 * Second-level menu view role that BottomMenuContract.View extends; the smart light refresh takes
 * a channel number and mode flags.
 */
package com.taltalia.eye.play.ui.contract;

public interface SecondMenuContract {
    interface View{
        void showSecondMenuView(int menuType);
        void refreshSecondMenuLight(int chnNo,boolean[] smartLightModes);
        void refreshSecondMenuStream(int streamType);
    }
}
