/*
 * Binds the play_alarm_include_alarm_type layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up twenty-six descendants by resource
 * id and passes them, with the root, into the private constructor. Each field is final and set
 * once there, so a binding either holds every view or is never made; a missing id makes bind throw
 * instead. Callers reach the tree through getRoot and the public view fields, and nothing is
 * shared or changed after construction.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Holds the LinearLayout root plus twenty-five CheckBox fields and one LinearLayout field, all
 * non-null by construction, since bind only calls the constructor after each lookup succeeds.
 */
public final class PlayAlarmIncludeAlarmTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAudioInputAbnormal;

  @NonNull
  public final CheckBox alarmCbTypeAudioIntensityReduce;

  @NonNull
  public final CheckBox alarmCbTypeAudioIntensityRise;

  @NonNull
  public final CheckBox alarmCbTypeCry;

  @NonNull
  public final CheckBox alarmCbTypeLicensePlate;

  @NonNull
  public final CheckBox alarmCbTypePir;

  @NonNull
  public final CheckBox alarmCbTypeSceneChange;

  @NonNull
  public final CheckBox alarmCbTypeVehicle;

  @NonNull
  public final CheckBox alarmCbTypeVirtualFocus;

  /**
   * The only child field that is a LinearLayout rather than a CheckBox; bind looks it up with the
   * same typed call, so the view under this id must be a LinearLayout or the assignment fails with
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout alarmLlSmartAlarms;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbArea;

  @NonNull
  public final CheckBox cbBlind;

  @NonNull
  public final CheckBox cbCross;

  @NonNull
  public final CheckBox cbFace;

  @NonNull
  public final CheckBox cbFoget;

  @NonNull
  public final CheckBox cbGathering;

  @NonNull
  public final CheckBox cbHumanorid;

  @NonNull
  public final CheckBox cbIn;

  @NonNull
  public final CheckBox cbLoitering;

  @NonNull
  public final CheckBox cbLoss;

  @NonNull
  public final CheckBox cbMotion;

  @NonNull
  public final CheckBox cbMove;

  @NonNull
  public final CheckBox cbOut;

  @NonNull
  public final CheckBox cbParking;

  @NonNull
  public final CheckBox cbPickup;

  /**
   * Private, so bind is the only way in; it stores references without checking them and relies on
   * bind to have rejected any null first. The argument order must match the call in bind: many
   * adjacent parameters share the CheckBox type, so a swap would still compile.
   */
  private PlayAlarmIncludeAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAudioInputAbnormal,
      @NonNull CheckBox alarmCbTypeAudioIntensityReduce,
      @NonNull CheckBox alarmCbTypeAudioIntensityRise, @NonNull CheckBox alarmCbTypeCry,
      @NonNull CheckBox alarmCbTypeLicensePlate, @NonNull CheckBox alarmCbTypePir,
      @NonNull CheckBox alarmCbTypeSceneChange, @NonNull CheckBox alarmCbTypeVehicle,
      @NonNull CheckBox alarmCbTypeVirtualFocus, @NonNull LinearLayout alarmLlSmartAlarms,
      @NonNull CheckBox cbAll, @NonNull CheckBox cbArea, @NonNull CheckBox cbBlind,
      @NonNull CheckBox cbCross, @NonNull CheckBox cbFace, @NonNull CheckBox cbFoget,
      @NonNull CheckBox cbGathering, @NonNull CheckBox cbHumanorid, @NonNull CheckBox cbIn,
      @NonNull CheckBox cbLoitering, @NonNull CheckBox cbLoss, @NonNull CheckBox cbMotion,
      @NonNull CheckBox cbMove, @NonNull CheckBox cbOut, @NonNull CheckBox cbParking,
      @NonNull CheckBox cbPickup) {
    this.rootView = rootView;
    this.alarmCbTypeAudioInputAbnormal = alarmCbTypeAudioInputAbnormal;
    this.alarmCbTypeAudioIntensityReduce = alarmCbTypeAudioIntensityReduce;
    this.alarmCbTypeAudioIntensityRise = alarmCbTypeAudioIntensityRise;
    this.alarmCbTypeCry = alarmCbTypeCry;
    this.alarmCbTypeLicensePlate = alarmCbTypeLicensePlate;
    this.alarmCbTypePir = alarmCbTypePir;
    this.alarmCbTypeSceneChange = alarmCbTypeSceneChange;
    this.alarmCbTypeVehicle = alarmCbTypeVehicle;
    this.alarmCbTypeVirtualFocus = alarmCbTypeVirtualFocus;
    this.alarmLlSmartAlarms = alarmLlSmartAlarms;
    this.cbAll = cbAll;
    this.cbArea = cbArea;
    this.cbBlind = cbBlind;
    this.cbCross = cbCross;
    this.cbFace = cbFace;
    this.cbFoget = cbFoget;
    this.cbGathering = cbGathering;
    this.cbHumanorid = cbHumanorid;
    this.cbIn = cbIn;
    this.cbLoitering = cbLoitering;
    this.cbLoss = cbLoss;
    this.cbMotion = cbMotion;
    this.cbMove = cbMove;
    this.cbOut = cbOut;
    this.cbParking = cbParking;
    this.cbPickup = cbPickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment
    // stays false here. With true, LayoutInflater returns the parent instead of the layout's own
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.play_alarm_include_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failing lookup throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error below.
    int id;
    // The labeled block lets every failed lookup jump past the return to the shared error code.
    // Checks run in the order listed, so only the first missing id is reported. For example, if
    // cb_face and cb_pickup were both absent, the fourteen lookups before cb_face succeed, cb_face
    // breaks out, and the message names cb_face.
    missingId: {
      id = R.id.alarm_cb_type_audio_input_abnormal;
      // findChildViewById searches the root's descendants, not the root itself. Its result type is
      // inferred from the variable, so a view with this id of another class fails the cast with a
      // ClassCastException rather than returning null.
      CheckBox alarmCbTypeAudioInputAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioInputAbnormal == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_audio_intensity_reduce;
      CheckBox alarmCbTypeAudioIntensityReduce = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioIntensityReduce == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_audio_intensity_rise;
      CheckBox alarmCbTypeAudioIntensityRise = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAudioIntensityRise == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_cry;
      CheckBox alarmCbTypeCry = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeCry == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_license_plate;
      CheckBox alarmCbTypeLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeLicensePlate == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_pir;
      CheckBox alarmCbTypePir = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypePir == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_scene_change;
      CheckBox alarmCbTypeSceneChange = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeSceneChange == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_vehicle;
      CheckBox alarmCbTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeVehicle == null) {
        break missingId;
      }

      id = R.id.alarm_cb_type_virtual_focus;
      CheckBox alarmCbTypeVirtualFocus = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeVirtualFocus == null) {
        break missingId;
      }

      // This lookup differs from the others only in its target type, LinearLayout.
      id = R.id.alarm_ll_smart_alarms;
      LinearLayout alarmLlSmartAlarms = ViewBindings.findChildViewById(rootView, id);
      if (alarmLlSmartAlarms == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cb_area;
      CheckBox cbArea = ViewBindings.findChildViewById(rootView, id);
      if (cbArea == null) {
        break missingId;
      }

      id = R.id.cb_blind;
      CheckBox cbBlind = ViewBindings.findChildViewById(rootView, id);
      if (cbBlind == null) {
        break missingId;
      }

      id = R.id.cb_cross;
      CheckBox cbCross = ViewBindings.findChildViewById(rootView, id);
      if (cbCross == null) {
        break missingId;
      }

      id = R.id.cb_face;
      CheckBox cbFace = ViewBindings.findChildViewById(rootView, id);
      if (cbFace == null) {
        break missingId;
      }

      id = R.id.cb_foget;
      CheckBox cbFoget = ViewBindings.findChildViewById(rootView, id);
      if (cbFoget == null) {
        break missingId;
      }

      id = R.id.cb_gathering;
      CheckBox cbGathering = ViewBindings.findChildViewById(rootView, id);
      if (cbGathering == null) {
        break missingId;
      }

      id = R.id.cb_humanorid;
      CheckBox cbHumanorid = ViewBindings.findChildViewById(rootView, id);
      if (cbHumanorid == null) {
        break missingId;
      }

      id = R.id.cb_in;
      CheckBox cbIn = ViewBindings.findChildViewById(rootView, id);
      if (cbIn == null) {
        break missingId;
      }

      id = R.id.cb_loitering;
      CheckBox cbLoitering = ViewBindings.findChildViewById(rootView, id);
      if (cbLoitering == null) {
        break missingId;
      }

      id = R.id.cb_loss;
      CheckBox cbLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbLoss == null) {
        break missingId;
      }

      id = R.id.cb_motion;
      CheckBox cbMotion = ViewBindings.findChildViewById(rootView, id);
      if (cbMotion == null) {
        break missingId;
      }

      id = R.id.cb_move;
      CheckBox cbMove = ViewBindings.findChildViewById(rootView, id);
      if (cbMove == null) {
        break missingId;
      }

      id = R.id.cb_out;
      CheckBox cbOut = ViewBindings.findChildViewById(rootView, id);
      if (cbOut == null) {
        break missingId;
      }

      id = R.id.cb_parking;
      CheckBox cbParking = ViewBindings.findChildViewById(rootView, id);
      if (cbParking == null) {
        break missingId;
      }

      id = R.id.cb_pickup;
      CheckBox cbPickup = ViewBindings.findChildViewById(rootView, id);
      if (cbPickup == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The cast assumes the root itself is
      // a LinearLayout and throws ClassCastException otherwise, which the id checks above do not
      // test.
      return new PlayAlarmIncludeAlarmTypeBinding((LinearLayout) rootView,
          alarmCbTypeAudioInputAbnormal, alarmCbTypeAudioIntensityReduce,
          alarmCbTypeAudioIntensityRise, alarmCbTypeCry, alarmCbTypeLicensePlate, alarmCbTypePir,
          alarmCbTypeSceneChange, alarmCbTypeVehicle, alarmCbTypeVirtualFocus, alarmLlSmartAlarms,
          cbAll, cbArea, cbBlind, cbCross, cbFace, cbFoget, cbGathering, cbHumanorid, cbIn,
          cbLoitering, cbLoss, cbMotion, cbMove, cbOut, cbParking, cbPickup);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view (for example, ending in id/cb_face) instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the name is thrown rather than returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
