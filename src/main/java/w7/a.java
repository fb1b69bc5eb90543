/*
 * Activity base that passes itself to d8.a.e().i on pause and to .g on resume, and that opens a
 * Braze session on start and closes it on stop.
 */
package w7;

import androidx.fragment.app.FragmentActivity;

import com.braze.Braze;

public class a extends FragmentActivity {

    @Override
    public void onPause() {
        super.onPause();
        d8.a.e().i(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        d8.a.e().g(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Braze.getInstance(this).openSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Braze.getInstance(this).closeSession(this);
    }
}
