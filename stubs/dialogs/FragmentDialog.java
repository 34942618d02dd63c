/*
 * Stand-in for the fragment dialog library, which no registry serves: a DialogFragment that shows
 * a given fragment under a title, with a Close button.
 */
package dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_FRAGMENT = "fragment";
    private static final String ARG_FRAGMENT_ARGS = "fragment_args";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // the dialog's theme has no title bar: the title is a view of its own
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getInt(ARG_TITLE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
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

    /**
     * The dialog fills the window, so the page gets the height the title and the button leave.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
