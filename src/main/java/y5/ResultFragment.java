package y5;

import androidx.fragment.app.Fragment;

/** A fragment that a result callback reports to. */
public class ResultFragment extends Fragment {
}
