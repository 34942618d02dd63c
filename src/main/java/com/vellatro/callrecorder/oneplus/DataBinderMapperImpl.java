/*
 * Maps a layout resource id to the binding class that wraps a view inflated from that layout. Each
 * case builds a new binding over the given view. Some layouts share one binding class, so those
 * layouts must carry the views that class expects. Any other layout id is rejected with an
 * exception instead of returning null.
 */
package com.vellatro.callrecorder.oneplus;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatro.callrecorder.binding.EmptyIntroBindingImpl;
import com.vellatro.callrecorder.binding.FragmentFavoritesBindingImpl;
import com.vellatro.callrecorder.binding.FragmentHomeBindingImpl;
import com.vellatro.callrecorder.binding.IntroBindingImpl;
import com.vellatro.callrecorder.binding.IntroSkipBindingImpl;
import com.vellatro.callrecorder.binding.ItemDrawerHeaderBindingImpl;
import com.vellatro.callrecorder.binding.ItemDrawerSwitchBindingImpl;
import com.vellatro.callrecorder.binding.ItemNavBindingImpl;
import com.vellatro.callrecorder.binding.FragmentRecordsBindingImpl;
import com.vellatro.callrecorder.binding.MainBindingImpl;
import com.vellatro.callrecorder.binding.PermissionGrantBindingImpl;
import com.vellatro.callrecorder.binding.RecordItemBindingImpl;
import com.vellatro.callrecorder.binding.SettingsBindingImpl;
import com.vellatro.callrecorder.binding.ToolbarContentBindingImpl;
import com.vellatro.callrecorder.binding.WebViewBindingImpl;

/**
 * The binding made for each layout that the code inflates through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The layout id alone decides the class; the view is handed unchanged to the binding
     * constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.main:
                return new MainBindingImpl(component, view);
            // The activity_detail layout is bound by SettingsBindingImpl, so a change to either
            // must keep the other in step.
            case R.layout.activity_detail:
                return new SettingsBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_favorites:
                return new FragmentFavoritesBindingImpl(component, view);
            case R.layout.fragment_records:
                return new FragmentRecordsBindingImpl(component, view);
            case R.layout.toolbar_content:
                return new ToolbarContentBindingImpl(component, view);
            case R.layout.item_drawer:
                return new ItemNavBindingImpl(component, view);
            case R.layout.item_drawer_header:
                return new ItemDrawerHeaderBindingImpl(component, view);
            case R.layout.item_drawer_switch:
                return new ItemDrawerSwitchBindingImpl(component, view);
            // Incoming and outgoing rows fall through to one binding, so both layouts need the
            // same ids and view types.
            case R.layout.item_recording_incoming:
            case R.layout.item_recording_outgoing:
                return new RecordItemBindingImpl(component, view);
            case R.layout.intro_about:
                return new EmptyIntroBindingImpl(component, view);
            case R.layout.intro_webview:
                return new WebViewBindingImpl(component, view);
            case R.layout.intro_permissions:
                return new PermissionGrantBindingImpl(component, view);
            // The accessibility and notification intro pages share IntroBindingImpl in the same
            // way.
            case R.layout.intro_accessibility:
            case R.layout.intro_notification:
                return new IntroBindingImpl(component, view);
            case R.layout.intro_power_optimization:
                return new IntroSkipBindingImpl(component, view);
            default:
                // The message uses the resource name; an id that is not a resource at all makes
                // getResourceName throw Resources.NotFoundException before this exception is
                // built.
                throw new IllegalArgumentException("no binding for layout " + view.getResources().getResourceName(layoutId));
        }
    }
}
