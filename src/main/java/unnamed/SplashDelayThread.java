package unnamed;

import android.content.Intent;

import com.tellevo.mobile.water.activity.Companylogo;

/**
 * Keeps the launch screen up for a moment, then opens the screen Companylogo chose and closes it.
 */
public final class SplashDelayThread extends Thread {
    final Companylogo logo;

    public SplashDelayThread(Companylogo logo) {
        this.logo = logo;
    }

    @Override
    public void run() {
        try {
            // 1.5 s pause before leaving the launch screen.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
        }
        // An interrupt only cuts the pause short; the next screen still opens.
        this.logo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logo.startActivity(new Intent(logo, Companylogo.getTargetActivity(logo)));
                // Finishing removes the launch screen, so Back does not return to it.
                logo.finish();
            }
        });
    }
}
