// Stand-in for the Rong Cloud IM SDK (not served by any registry): the conversation screen's fragment, built in
// code: the message list (MessageListFragment) above the input (MessageInputFragment).
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Shows the conversation named by its URI, rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..
 * (set with setUri, else taken from the host activity's intent data when that is such a URI).
 * Subclasses may override the customer-service hooks; nothing here raises them, as there is no
 * customer-service server.
 */
public class ConversationFragment extends Fragment {
    private static final int LIST_CONTAINER_ID = 0x0ec10001;
    private static final int INPUT_CONTAINER_ID = 0x0ec10002;
    private static final String LIST_TAG = "rc_message_list";
    private static final String INPUT_TAG = "rc_message_input";

    private Uri mUri;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private MessageListFragment mListFragment;
    private MessageInputFragment mInputFragment;
    private boolean robotType = true;

    public void setUri(Uri uri) {
        mUri = uri;
        mConversationType = null;
        mTargetId = null;
        if (uri != null && uri.getLastPathSegment() != null) {
            try {
                mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                mConversationType = null;
            }
            mTargetId = uri.getQueryParameter("targetId");
        }
        passConversation();
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mUri == null && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            Uri data = intent == null ? null : intent.getData();
            if (data != null && "rong".equals(data.getScheme())) {
                setUri(data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK's fragment inflates its layout from the kit's resources. Here the two containers
        // are built in code with the fixed ids above, and the child fragments are looked up by
        // tag.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        listContainer.setId(LIST_CONTAINER_ID);
        layout.addView(listContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout inputContainer = new FrameLayout(inflater.getContext());
        inputContainer.setId(INPUT_CONTAINER_ID);
        layout.addView(inputContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        mListFragment = (MessageListFragment) fm.findFragmentByTag(LIST_TAG);
        mInputFragment = (MessageInputFragment) fm.findFragmentByTag(INPUT_TAG);
        if (mListFragment == null || mInputFragment == null) {
            mListFragment = new MessageListFragment();
            mInputFragment = new MessageInputFragment();
            fm.beginTransaction()
                    .replace(LIST_CONTAINER_ID, mListFragment, LIST_TAG)
                    .replace(INPUT_CONTAINER_ID, mInputFragment, INPUT_TAG)
                    .commitNowAllowingStateLoss();
        }
        passConversation();
    }

    private void passConversation() {
        if (mListFragment != null) {
            mListFragment.setConversation(mConversationType, mTargetId);
        }
        if (mInputFragment != null) {
            mInputFragment.setConversation(mConversationType, mTargetId);
        }
    }

    public boolean onCustomServiceEvaluation(boolean isPullEva, String dialogId, boolean robotType, boolean evaluate) {
        return false;
    }

    public void onCustomServiceWarning(String msg, boolean evaluate) {
    }
}
