/*
 * PreferenceFragment hosts a framework preference screen inside a support Fragment. onCreate
 * builds a PreferenceManager through its hidden constructor, passing the activity and the request
 * code 100. onCreateView supplies a bare ListView. addPreferencesFromResource inflates an XML
 * resource through the manager and installs the result as the manager's screen. onActivityCreated
 * then binds that screen to the list. A subclass therefore has to call addPreferencesFromResource
 * after super.onCreate and before the activity is created, so that the manager exists and the
 * screen is set when binding runs.
 */
package com.lorremex.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A support-library Fragment that shows a framework preference screen in a list. The framework
 * keeps PreferenceManager's constructor, its inflation and the screen's binding out of its public
 * API, so they are reached by reflection.
 */
public class PreferenceFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 100;
    private PreferenceManager mPreferenceManager;
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getDeclaredConstructor can find the non-public constructor, and setAccessible lets
            // it be called.
            Constructor<PreferenceManager> constructor = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            mPreferenceManager = constructor.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked, so the fragment fails at creation.
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain list with no layout resource; the preference screen fills it when it is bound.
        mList = new ListView(getActivity());
        return mList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs both mList from onCreateView and a screen set by addPreferencesFromResource,
        // because the call is made on the returned screen.
        call(getPreferenceScreen(), "bind", new Class[]{ListView.class}, mList);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        // The current screen is passed as the root, so this call inflates into it.
        Object screen = call(mPreferenceManager, "inflateFromResource",
                new Class[]{Context.class, int.class, PreferenceScreen.class}, getActivity(), preferencesResId, getPreferenceScreen());
        call(mPreferenceManager, "setPreferences", new Class[]{PreferenceScreen.class}, screen);
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceManager.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) call(mPreferenceManager, "getPreferenceScreen", new Class[0]);
    }

    /**
     * getDeclaredMethod searches only the runtime class of target, not its superclasses, so the
     * named method must be declared there. Failures are rethrown as RuntimeException with the
     * cause kept.
     */
    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
