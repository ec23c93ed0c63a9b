package com.beltevex.pubgchickentracker;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StatsApiStub;

/**
 * The README's start command, not a test: starts the stand-in API, launches MainActivity in its
 * host (Robolectric), adds the players named in the "players" property through the FAB and its
 * dialog, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Exits with 0 only when the test method finished without a failure or exception, so a
        // script calling main can check the outcome.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showHomeScreen() throws Exception {
        StatsApiStub stub = StandIn.start(10);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With no property set, the split yields one empty name, and blank entries such as the
            // middle of "a,,b" are skipped; for example " Ann , Bob" adds Ann and Bob.
            for (String name : System.getProperty("players", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    StandIn.addPlayer(activity, name.trim());
                }
            }
            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            if (snackbar != null) {
                System.out.println("Message: " + snackbar.getText());
            }
            System.out.println("Title: " + activity.getActionBar().getTitle());
            TextView noPlayer = activity.findViewById(R.id.tvNoPlayer);
            if (noPlayer.getVisibility() == View.VISIBLE) {
                System.out.println(noPlayer.getText());
            }
            ListView list = HomeScreenTest.playerList(activity);
            // Only rows the ListView has created as child views are printed, so entries beyond
            // what it has laid out do not appear.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(HomeScreenTest.rowText(list, i, R.id.tvPlayerName) + "  win points "
                        + HomeScreenTest.rowText(list, i, R.id.tvWinPoints) + "  kill points "
                        + HomeScreenTest.rowText(list, i, R.id.tvKillPoints));
            }
        } finally {
            stub.stop();
        }
    }
}
