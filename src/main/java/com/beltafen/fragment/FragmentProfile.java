package com.beltafen.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.MyPreference;

/**
 * The setting tab: the app's language, Myanmar ("my") or English ("en"). A choice is saved to
 * LANGUAGE and the activity is recreated, so every screen reads the new language; MainActivity then
 * reopens this tab.
 */
public class FragmentProfile extends Fragment implements ConstantVariable {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final MyPreference prefs = new MyPreference(getActivity());
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        RadioGroup languageGroup = view.findViewById(R.id.language_group);
        languageGroup.check("en".equals(prefs.getStringPreferences("LANGUAGE")) ? R.id.language_en : R.id.language_my);
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                prefs.saveStringPreferences("LANGUAGE", checkedId == R.id.language_en ? "en" : "my");
                getActivity().recreate();
            }
        });
        return view;
    }
}
