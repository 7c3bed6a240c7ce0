/*
 * Builds a main view model from the app's own Dagger graph after the demo sign-in, then checks
 * that the first site list its repository gives holds exactly one site, named hq, in Springfield.
 */
package com.renrivel.renrivel.site;

import static org.junit.Assert.assertEquals;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's sites, from the site repository the main screen's view model holds. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobTest {
    @Test public void theSitesAreListed() throws Exception {
        MainViewModel main = Graph.signedIn().mainViewModelFactory().create(MainViewModel.class);
        // blockingFirst waits for the stream's first list and takes only that one, so later
        // updates to the sites never reach these assertions.
        List<Site> sites = MainViewModel.getSiteRepositoryOf(main).getSites().blockingFirst();
        assertEquals(1, sites.size());
        assertEquals("hq", sites.get(0).getName());
        assertEquals("Springfield", sites.get(0).getCity());
    }
}
