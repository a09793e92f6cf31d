/*
 * Runs the community search from the title bar's right button and checks the request text, the
 * sectioned result list and each section's "more" screen. The second test starts the "more" screen
 * directly on a plain host and checks that searching again there adds no duplicate rows.
 */
package com.health.fatfighter.ui.community;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class CommunitySearchTest extends CommunityTestCase {

    @Test
    public void searchShowsFourSectionsAndMoreOpensEachType() {
        CommunityFragment f = openCommunity();
        f.getView().findViewById(R.id.own_title_layout).findViewById(R.id.base_title_text_right).performClick();
        CommunitySearchActivity search = follow(f.getActivity(), CommunitySearchActivity.class);
        search.mSearchView.getInputView().setText("减脂");
        search.mSearchView.getInputView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query is read from the JSON body the search screen posted, so this proves the typed
        // text reached the request.
        assertEquals("减脂", backend.posted("app/3010000/search/community/list.do").get(0).getString("queryText"));
        RecyclerView list = search.mSearchResultRecyclerView;
        // Four sections of three rows each, which is why the last row of section `type` sits at
        // adapter position type * 3 + 2, for example 2, 5, 8 and 11.
        assertEquals(12, list.getAdapter().getItemCount());

        // the last row of each section (3 hits or more) holds "more": users, articles, questions, dynamics
        String[] acts = {"app/3000000/search/user/list.do", "app/3000000/search/community/article/list.do",
                "app/3000000/search/knowledge/question/list.do", "app/3010000/search/dynamic/list.do"};
        int[] hits = {1, 3, 1, 3}; // as the data files of those searches hold
        for (int type = 0; type < 4; type++) {
            // Scrolling and then measuring and laying out at a fixed 1080 by 1920 makes the list
            // bind a view holder for that position; without this, findViewHolderForAdapterPosition
            // returns null.
            list.scrollToPosition(type * 3 + 2);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(type * 3 + 2).itemView
                    .findViewById(R.id.ll_more_layout).performClick();
            SearchMoreActivity more = follow(search, SearchMoreActivity.class);
            // Exactly one request per endpoint means each "more" screen searched once on opening,
            // for its own type only.
            assertEquals(1, backend.posted(acts[type]).size());
            assertEquals(hits[type], more.mSearchRecycler.getAdapter().getItemCount());
        }
        // Runs whatever is still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Pressing search again on the "more" screen shows the same hits once, not twice. */
    @Test
    public void searchingAgainOnMoreKeepsOneCopy() {
        // A bare AppCompatActivity is enough as a host because startAct only needs a context to
        // start from.
        android.app.Activity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        SearchMoreActivity.startAct(host, "减脂", SearchType.Article);
        SearchMoreActivity more = follow(host, SearchMoreActivity.class);
        assertEquals(3, more.mSearchRecycler.getAdapter().getItemCount());
        more.mSearchView.getInputView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count of 2 shows the press really sent a second request, so the unchanged count of 3
        // below is the replacement of the old rows, not a skipped search.
        assertEquals(2, backend.posted("app/3000000/search/community/article/list.do").size());
        assertEquals(3, more.mSearchRecycler.getAdapter().getItemCount());
    }
}
