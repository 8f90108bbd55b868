/*
 * Lets the user change the device's default ringtone, notification sound, alarm sound and
 * vibrate-when-ringing system setting. onCreateView wires four buttons: three open the system
 * ringtone picker with request codes 1001, 1002 and 1003, and onActivityResult maps each code back
 * to its RingtoneManager type to save the picked URI as the new default. The fourth button opens a
 * settings screen for vibration patterns. The checkbox starts from the current Settings.System
 * value, and each change writes both a private SharedPreferences flag and a flipped system value.
 * The host must implement OnFragmentInteractionListener, or onAttach throws.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class RingtoneSettingsFragment extends Fragment {
    ImageButton ringtoneSelect, vibrationSelect, notificationSelect, alarmSelect;
    CheckBox vibrateCheckBox;
    /**
     * Last known VIBRATE_WHEN_RINGING value, 0 or 1, copied from Settings.System and flipped by
     * the checkbox listener after each write.
     */
    int vibrateSetting;
    View rootView;
    /**
     * Private preference file "vibrate_when_ringing" that holds one boolean under the same key;
     * the editor below is reused for every toggle.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public RingtoneSettingsFragment() {
    }

    public static RingtoneSettingsFragment newInstance() {
        RingtoneSettingsFragment fragment = new RingtoneSettingsFragment();
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_audio_manager, container, false);
        ringtoneSelect = (ImageButton) rootView.findViewById(R.id.ringtone_select);
        vibrationSelect = (ImageButton) rootView.findViewById(R.id.vibration_select);
        notificationSelect = (ImageButton) rootView.findViewById(R.id.notification_select);
        alarmSelect = (ImageButton) rootView.findViewById(R.id.alarm_select);
        prefs = getActivity().getSharedPreferences("vibrate_when_ringing", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        vibrateCheckBox = (CheckBox) rootView.findViewById(R.id.virb_ringing);
        // Defaults to 0, so a missing system value shows the box unchecked; any value other than 0
        // or 1 leaves the checkbox in its layout state.
        vibrateSetting = Settings.System.getInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0);
        Log.d("Ringer", "sys vibrate value " + vibrateSetting);
        if (vibrateSetting == 0)
            vibrateCheckBox.setChecked(false);
        else if (vibrateSetting == 1)
            vibrateCheckBox.setChecked(true);


        // The listener is attached only after the box is set, so setting its starting state does
        // not fire the listener and write the setting back.
        vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefsEditor.putBoolean("vibrate_when_ringing", isChecked);
                // commit writes to disk synchronously and returns only after the flag is saved.
                prefsEditor.commit();

                // Flip the system setting and remember the new value for the next toggle
                if (vibrateSetting == 0) {
                    Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 1);
                    vibrateSetting = 1;
                } else if (vibrateSetting == 1) {
                    Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0);
                    vibrateSetting = 0;
                }

            }
        });
        ringtoneSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current default is passed as the existing URI so the picker opens with it
                // selected.
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                // A Silent entry is offered and the Default entry is hidden; choosing Silent
                // returns a null picked URI, which onActivityResult passes on as the new default.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

                // Request code 1001 tells onActivityResult to save the pick as TYPE_RINGTONE.
                startActivityForResult(intent, 1001);
            }
        });
        notificationSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Notification Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                // No silent or default extras are set here, so the picker uses its own defaults
                // for those entries; code 1002 routes the result to TYPE_NOTIFICATION.
                startActivityForResult(intent, 1002);
            }
        });
        vibrationSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Names a settings activity by explicit package and class; on a device without it,
                // startActivity throws and the catch shows a toast instead of crashing.
                intent.setClassName("com.android.settings", "com.android.settings.personalvibration.SelectPatternDialog");
                try {
                    startActivity(intent);
                } catch (Exception e) {

                    Toast.makeText(getContext(), "Not Supported by Device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alarmSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Alarm Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                // Code 1003 routes the result to TYPE_ALARM.
                startActivityForResult(intent, 1003);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TRing", "result code " + resultCode + "Activity.RESULT_OK-1 request code " + requestCode);
        // A cancelled picker returns a code other than RESULT_OK and changes nothing; request
        // codes other than 1001 to 1003 pass through the switch untouched.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            switch (requestCode) {
                case 1001:
                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, uri);
                    break;
                case 1002:
                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION, uri);
                    break;
                case 1003:
                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM, uri);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the context's type is checked; no reference to the listener is kept.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Declares no methods; onAttach uses it only as a type that the host activity must implement.
     */
    public interface OnFragmentInteractionListener {
    }

}
