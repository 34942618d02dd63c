/*
 * Stand-in for the storage chooser library (com.codekidlabs.storagechooser), which no registry
 * serves: a dialog listing the folders under the app's external files folder, the folder itself
 * first; the chosen folder's path goes to the select listener.
 */
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageChooser {

    public static final String DIRECTORY_CHOOSER = "dir";

    private final Builder config;
    private OnSelectListener onSelectListener;

    private StorageChooser(Builder config) {
        this.config = config;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        File root = config.activity.getExternalFilesDir(null);
        final List<String> paths = new ArrayList<>();
        paths.add(root.getAbsolutePath());
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && (config.showHidden || !child.isHidden())) {
                    paths.add(child.getAbsolutePath());
                }
            }
        }
        new AlertDialog.Builder(config.activity)
                .setTitle(config.content != null ? config.content.overviewHeading : null)
                .setItems(paths.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(paths.get(which));
                        }
                    }
                })
                .show();
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    /**
     * The dialog keeps the system's colours.
     */
    public static class Theme {
        public Theme(Context context) {
        }

        public void setScheme(int[] scheme) {
        }
    }

    /**
     * Of the options, the dialog uses the activity, the heading and whether hidden folders show;
     * it always lists folders and draws no memory bar or extra controls.
     */
    public static class Builder {
        Activity activity;
        boolean showHidden;
        Content content;

        public void withActivity(Activity activity) {
            this.activity = activity;
        }

        public void withFragmentManager(FragmentManager fragmentManager) {
        }

        public void withMemoryBar(boolean memoryBar) {
        }

        public void setType(String type) {
        }

        public void allowCustomPath(boolean customPath) {
        }

        public void allowAddFolder(boolean addFolder) {
        }

        public void showHidden(boolean showHidden) {
            this.showHidden = showHidden;
        }

        public void withContent(Content content) {
            this.content = content;
        }

        public void setTheme(Theme theme) {
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
