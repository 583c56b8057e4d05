/*
 * Message hub tab. It wires each category button in the host activity's view tree to a click
 * listener and shows a red unread count badge on the sale message entry. Lookups and listeners are
 * set in onActivityCreated, after the activity's views exist, and the badge is refreshed from
 * MessageDao on every onResume. openChatList goes through the application's login check before it
 * starts the chat list.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.ChatListActivity;
import com.garrilin.czbbb.database.MessageDao;
import com.readystatesoftware.viewbadger.BadgeView;

public class MessageFragment extends Fragment {
	TextView			unreadView;

	BadgeView			badgeView;

	MessageDao	unreadCounter;

	public void initViews() {

		// onActivityCreated runs before onResume in the fragment lifecycle, so this is set by the
		// time the count is read.
		unreadCounter = new MessageDao(getActivity());

		// 信息
		unreadView = (TextView) getActivity().findViewById(R.id.sale_msg_unread);

		// Attached to the unread text view; its visibility is set on each onResume.
		badgeView = new BadgeView(getActivity(), unreadView);

		// Views are found through the whole activity's view tree, not only this fragment's
		// inflated layout.
		getActivity().findViewById(R.id.message_btn_sysmsg).setOnClickListener(new SystemMsgClickListener(this));
		getActivity().findViewById(R.id.reload_sale_msg).setOnClickListener(new ChatListClickListener(this));
		getActivity().findViewById(R.id.msg_button_response_me).setOnClickListener(
				new ResponseMeClickListener(this));

		getActivity().findViewById(R.id.msg_button_preferential).setOnClickListener(
				new PreferentialClickListener(this));

		getActivity().findViewById(R.id.msg_button_system_remind).setOnClickListener(
				new SystemRemindClickListener(this));

		getActivity().findViewById(R.id.msg_button_praise_me).setOnClickListener(new PraiseMeClickListener(this));

		getActivity().findViewById(R.id.message_btn_salemsg).setOnClickListener(new MySaleMsgClickListener(this));

	}

	/**
	 * Opens the chat list directly when the stored keyIsLoginedCzbbb flag is true; otherwise it
	 * asks the application to ensure a login and hands it a callback.
	 */
	protected void openChatList() {
		if (!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
			ApplicationTool.getInstance().ensureLogin(false, new ChatListLoginCallback(this));
		} else {
			startActivity(new Intent(getActivity(), ChatListActivity.class));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so the root element's layout parameters are not resolved
		// against the container.
		return inflater.inflate(R.layout.fragment_message, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		long count = unreadCounter.countMessages();
		// A count of 7 shows "7" at the top left in white, size 10 text on red, with margins 55
		// and 0; a count of zero hides the badge.
		if (count != 0) {
			badgeView.setText("" + count);
			badgeView.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
			badgeView.setTextColor(Color.WHITE);
			badgeView.setBadgeBackgroundColor(Color.RED);
			badgeView.setTextSize(10);
			badgeView.setBadgeMargin(55, 0);

			badgeView.show();
		} else {
			badgeView.hide();
		}
	}
}
