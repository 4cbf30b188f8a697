/*
 * Gives fragments a short toast helper; requireContext throws if the fragment is not attached.
 */
package com.draromex.utillib.activity;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected void showToast(CharSequence text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }
}
