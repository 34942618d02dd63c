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

    public static class Theme {
        int[] scheme;

        public Theme(Context context) {
        }

        public void setScheme(int[] scheme) {
            this.scheme = scheme;
        }
    }

    public static class Builder {
        Activity activity;
        FragmentManager fragmentManager;
        boolean memoryBar;
        String type;
        boolean customPath;
        boolean addFolder;
        boolean showHidden;
        Content content;
        Theme theme;

        public void withActivity(Activity activity) {
            this.activity = activity;
        }

        public void withFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void withMemoryBar(boolean memoryBar) {
            this.memoryBar = memoryBar;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void allowCustomPath(boolean customPath) {
            this.customPath = customPath;
        }

        public void allowAddFolder(boolean addFolder) {
            this.addFolder = addFolder;
        }

        public void showHidden(boolean showHidden) {
            this.showHidden = showHidden;
        }

        public void withContent(Content content) {
            this.content = content;
        }

        public void setTheme(Theme theme) {
            this.theme = theme;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
