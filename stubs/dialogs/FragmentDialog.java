/*
 * Stand-in for the fragment dialog library, which no registry serves: a DialogFragment that shows
 * a given fragment under a title, with a Close button.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_FRAGMENT = "fragment";
    private static final String ARG_FRAGMENT_ARGS = "fragment_args";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(requireArguments().getInt(ARG_TITLE));
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(requireContext());
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(requireContext());
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        if (savedInstanceState == null) {
            Fragment fragment = getChildFragmentManager().getFragmentFactory().instantiate(
                    requireContext().getClassLoader(), requireArguments().getString(ARG_FRAGMENT));
            fragment.setArguments(requireArguments().getBundle(ARG_FRAGMENT_ARGS));
            getChildFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
        }
        return root;
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
        }

        public void setTitle(int titleId) {
            args.putInt(ARG_TITLE, titleId);
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setFragment(Class<? extends Fragment> fragmentClass, Bundle fragmentArgs) {
            args.putString(ARG_FRAGMENT, fragmentClass.getName());
            args.putBundle(ARG_FRAGMENT_ARGS, fragmentArgs);
        }

        public FragmentDialog build() {
            FragmentDialog dialog = new FragmentDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
