package com.dalrolio.android.conversation;

import androidx.fragment.app.Fragment;

/**
 * One conversation's thread (arguments "conversation_id", "show_keyboard", "source").
 */
public class ConversationFragment extends Fragment {
}
