/*
 * Robolectric tests of the dashboard's share menu and of store links, run against activities
 * registered in Robolectric's package manager. install registers an activity in an example package
 * with a filter for one action and an optional MIME type or scheme, so the app's intent queries
 * can find it. The first test opens the share item and picks each listed target. The second drives
 * ShareActionProvider directly. The third adds a browser and then a store handler to see which
 * intent openMarketLink chooses.
 */
package com.mivorio.dev421413.app573758;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Window;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String PLAY_LINK = "https://play.google.com/store/apps/details?id=com.mivorio.dev421413.app573758";

    /** The host's part: an installed activity that takes the intents of the filter. */
    static ComponentName install(String name, String action, String type, String scheme) throws Exception {
        // The name builds both parts: "mail" gives package com.example.mail and class
        // com.example.mail.Main.
        ComponentName activity = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // A filter must hold every category an intent carries. Adding DEFAULT and BROWSABLE lets
        // it match implicit starts and also the browsable web intent checked later.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        if (type != null) {
            filter.addDataType(type);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packageManager.addIntentFilterForActivity(activity, filter);
        return activity;
    }

    @Test
    public void shareListsTheTargetsAndStartsTheChosenOneWithTheAppsText() throws Exception {
        Set<ComponentName> targets = new HashSet<ComponentName>();
        targets.add(install("mail", Intent.ACTION_SEND, "text/plain", null));
        targets.add(install("chat", Intent.ACTION_SEND, "text/plain", null));
        // This activity takes ACTION_VIEW for images, not ACTION_SEND, so it must not show up
        // among the share targets.
        install("viewer", Intent.ACTION_VIEW, "image/png", null);
        Dashboard dashboard = start(Dashboard.class, null);

        dashboard.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_share, 0);
        Set<ComponentName> started = new HashSet<ComponentName>();
        for (int item = 0; item < 2; item++) {
            // Items are picked by ids 0 and 1, which the test expects to be the targets' positions
            // in the submenu that opening the share item built.
            dashboard.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
            Intent share = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("Take a look at Photo Gallery on Google Play: " + PLAY_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
            started.add(share.getComponent());
        }
        // The two sets are compared, not lists, because the order in which the targets are listed
        // is not checked.
        assertEquals(targets, started);
    }

    @Test
    public void theItemsAreEnabledOnlyWhileEligible() throws Exception {
        install("mail", Intent.ACTION_SEND, "text/plain", null);
        Dashboard dashboard = start(Dashboard.class, null);
        ShareActionProvider provider = new ShareActionProvider(dashboard);
        SubMenu items = new MenuBuilder(dashboard).addSubMenu("Share");

        // With its default eligibility the single item is expected to be disabled. Swapping the
        // lambda and preparing again updates the same menu, which still has one item.
        provider.onPrepareSubMenu(items);
        assertEquals(1, items.size());
        assertFalse(items.getItem(0).isEnabled());
        provider.eligibility = () -> false;
        provider.onPrepareSubMenu(items);
        assertFalse(items.getItem(0).isEnabled());
        provider.eligibility = () -> true;
        provider.onPrepareSubMenu(items);
        assertEquals(1, items.size());
        assertTrue(items.getItem(0).isEnabled());
        // Asking for target 1 when only one target is installed is expected to give null.
        assertNull(ShareTargetModel.get(dashboard, provider.modelName).chooseIntent(1));
    }

    @Test
    public void aStoreLinkOpensTheStoreElseTheWebLinkElseSaysSo() throws Exception {
        Dashboard dashboard = start(Dashboard.class, null);
        // checkActivities(true) makes a start with no matching activity fail, so with nothing
        // installed the call ends in a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MarketUtils.openMarketLink(dashboard, "market://details?id=x", PLAY_LINK);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.no_app_found_to_open_play_link), ShadowToast.getTextOfLatestToast());

        // Once an https handler exists the web link is started. After a market handler is added as
        // well, the market URI is the one started.
        install("browser", Intent.ACTION_VIEW, null, "https");
        MarketUtils.openMarketLink(dashboard, "market://details?id=x", PLAY_LINK);
        Intent web = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PLAY_LINK, web.getDataString());
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));

        install("store", Intent.ACTION_VIEW, null, "market");
        MarketUtils.openMarketLink(dashboard, "market://details?id=x", PLAY_LINK);
        assertEquals("market://details?id=x", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }
}
