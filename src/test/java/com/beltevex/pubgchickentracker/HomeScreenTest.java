/*
 * Checks MainActivity's home screen under Robolectric. Players are stored straight into the
 * database by StandIn.storePlayer, so no request is made and no stub server runs. The tests cover
 * the list rows and title for the chosen game mode, the empty text, deleting one row from its
 * context menu, changing the game mode in SettingsActivity, and the help and feedback screens with
 * their contact button. playerList and rowText are static so the other test classes can reuse
 * them; rowText reads a child view, so it works only after playerList has laid the list out.
 */
package com.beltevex.pubgchickentracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home list, delete, settings, help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private ActivityController<MainActivity> home() {
        // setup takes the activity through create to resume and makes it visible, so its list is
        // already filled.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static ListView playerList(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listMainPage);
        // A ListView creates its child rows only during layout, so getChildAt returns null until
        // this has run.
        StandIn.layOut(list);
        return list;
    }

    static String rowText(ListView list, int position, int id) {
        // position indexes laid-out children, which match adapter positions only because layOut
        // makes the list tall enough that no row is scrolled off.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoredPlayersWithThePointsOfTheChosenGameMode() throws Exception {
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.FOX);
        MainActivity activity = home().get();

        ListView list = playerList(activity);
        assertEquals(1, list.getCount());
        assertEquals(StandIn.FOX, rowText(list, 0, R.id.tvPlayerName));
        // solo-fpp, the default game mode, in the stand-in's season stats
        assertEquals("1441.65", rowText(list, 0, R.id.tvWinPoints));
        assertEquals("1311.75", rowText(list, 0, R.id.tvKillPoints));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvNoPlayer).getVisibility());
        // The title joins "Players - " with the label of the chosen game mode.
        assertEquals("Players - Solo Fpp", activity.getActionBar().getTitle().toString());
        // as a serializable extra would carry them
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(activity.players.get(0).getGameStats());
    }

    @Test
    public void showsTheNoPlayerTextWhenTheListIsEmpty() {
        MainActivity activity = home().get();

        assertEquals(0, playerList(activity).getCount());
        TextView noPlayer = activity.findViewById(R.id.tvNoPlayer);
        assertEquals(View.VISIBLE, noPlayer.getVisibility());
        assertEquals(activity.getString(R.string.no_player), noPlayer.getText().toString());
    }

    @Test
    public void deleteInTheRowsContextMenuRemovesThatPlayerOnly() throws Exception {
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.FOX);
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.KETTLE);
        MainActivity activity = home().get();
        ListView list = playerList(activity);
        // Row 1 holds the player stored second; it is the row deleted below.
        assertEquals(StandIn.KETTLE, rowText(list, 1, R.id.tvPlayerName));

        // what a long press on the row does
        list.showContextMenuForChild(list.getChildAt(1));
        shadowOf(activity.getMainLooper()).idle();
        // The context menu shows as a dialog, which ShadowDialog returns once the looper has run.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete), menu.getListView().getAdapter().getItem(0).toString());
        // Item 0 is the delete entry checked above.
        shadowOf(menu.getListView()).performItemClick(0);
        shadowOf(activity.getMainLooper()).idle();

        list = playerList(activity);
        assertEquals(1, list.getCount());
        assertEquals(StandIn.FOX, rowText(list, 0, R.id.tvPlayerName));
        PlayerDatabase database = new PlayerDatabase(activity);
        database.open();
        assertTrue(database.hasPlayer(StandIn.FOX));
        // The remaining player keeps its row, and the deleted one's match list is gone too, so the
        // count is 0.
        assertEquals(0, database.countMatchList(StandIn.KETTLE));
        database.close();
    }

    @Test
    public void aGameModeChosenInSettingsShowsWhenHomeResumes() throws Exception {
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.FOX);
        ActivityController<MainActivity> controller = home();
        MainActivity activity = controller.get();

        shadowOf(activity).clickMenuItem(R.id.toolbar_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the home activity stands for leaving it for SettingsActivity, so
        // the restart below runs its resume path.
        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListPreference gameMode = (ListPreference) settings.findPreference("game_mode");
        assertEquals("Solo Fpp", gameMode.getValue());
        // setValue saves the value to the shared preferences, as a user's choice would, and those
        // are what the home screen reads when it resumes.
        gameMode.setValue("Squad");
        // The region is still at its default.
        assertEquals("pc-eu", ((ListPreference) settings.findPreference("region")).getValue());

        controller.restart().resume().postResume();
        assertEquals("Players - Squad", activity.getActionBar().getTitle().toString());
        ListView list = playerList(activity);
        // The Squad points of the same stored player now replace the Solo Fpp ones.
        assertEquals("1414.4", rowText(list, 0, R.id.tvWinPoints));
        assertEquals("1353.25", rowText(list, 0, R.id.tvKillPoints));
    }

    @Test
    public void helpAndFeedbackShowTheirTextAndTheContactButtonOpensTwitter() {
        MainActivity home = home().get();
        // Parallel arrays: index 0 is help and index 1 is feedback, and each menu item must start
        // HelpFeedback with the matching "type" extra.
        String[] types = {"help", "feedback"};
        int[] menuItems = {R.id.toolbar_help, R.id.toolbar_feedback};
        int[] texts = {R.string.help, R.string.feedback};
        int[] titles = {R.string.toolbar_help, R.string.toolbar_feedback};
        for (int i = 0; i < 2; i++) {
            shadowOf(home).clickMenuItem(menuItems[i]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(HelpFeedback.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));

            HelpFeedback screen = Robolectric.buildActivity(HelpFeedback.class, intent).setup().get();
            assertEquals(screen.getString(texts[i]), ((TextView) screen.findViewById(R.id.tvHelpFeedback)).getText().toString());
            assertEquals(screen.getString(titles[i]), screen.getSupportActionBar().getTitle().toString());

            // without the Twitter app the profile opens in the browser
            screen.findViewById(R.id.buttonContact).performClick();
            assertEquals("https://twitter.com/ExampleApp", shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // Once a package with this name is installed, the contact button targets the app instead
        // of the browser, as the scheme check below shows.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(home.getPackageManager()).installPackage(twitter);
        HelpFeedback screen = Robolectric.buildActivity(HelpFeedback.class,
                new Intent(home, HelpFeedback.class).putExtra("type", "help")).setup().get();
        screen.findViewById(R.id.buttonContact).performClick();
        assertEquals("twitter", shadowOf(screen).getNextStartedActivity().getData().getScheme());
    }
}
