/*
 * Shows one ranking list of videos, either the free ranking (section 1) or the paid one (section
 * 2), chosen by the section number passed to newInstance. onCreateView binds the RankList, reads
 * the section and calls loadRank, which resets videos and starts the first-page request through
 * requestRank. requestRank turns its arguments into request parameters and starts a
 * RankVideoLoader with them. bindListener attaches a RankPageDataChange that shares the same
 * videos map.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.view.RankList;

import java.util.HashMap;
import java.util.Map;

public class RankFragment extends Fragment {

    /**
     * Stays 0 until onCreateView reads the argument; any value other than 1 or 2 makes loadRank
     * and bindListener do nothing.
     */
    int sectionNumber = 0;
    public Map videos;
    private User currentUser;
    public RankList rankList;
    public Handler handler = new RankHandler(this);

    /**
     * The section travels in the arguments bundle, so it is read back in onCreateView.
     */
    public static RankFragment newInstance(int section) {
        RankFragment rankFragment = new RankFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("section_number", section);
        rankFragment.setArguments(arguments);
        return rankFragment;
    }

    /**
     * Always starts at page 1 with sonType index 0 and 4 types. videos is reset to an empty map
     * that bindListener hands on.
     */
    public void loadRank() {
        // The user must be non-null here because requestRank reads its id.
        currentUser = MyApplication.getInstance().getCurrentUser();
        videos = new HashMap();
        if (this.sectionNumber == 1) {
            requestRank(true, 1, this.rankList, 0, 4);
        } else if (this.sectionNumber == 2) {
            requestRank(false, 1, this.rankList, 0, 4);
        }
    }

    public void requestRank(boolean free, int page, RankList list, int sonTypeIndex, int typeCount) {
        Map requestParams = new HashMap();
        requestParams.put("userId", currentUser.getUserId());
        requestParams.put("numPerPage", "10");
        requestParams.put("page", "" + page);
        if (free) {
            requestParams.put("chargeType", "0");
        } else {
            requestParams.put("chargeType", "1");
        }
        // Maps index 0 to 3 onto sonType 1 to 4; for example, index 2 sends sonType 3, and an
        // index outside that range sends no sonType at all.
        switch (sonTypeIndex) {
            case 0:
                requestParams.put("sonType", "1");
                break;
            case 1:
                requestParams.put("sonType", "2");
                break;
            case 2:
                requestParams.put("sonType", "3");
                break;
            case 3:
                requestParams.put("sonType", "4");
                break;
        }
        new RankVideoLoader(this, free, requestParams, sonTypeIndex, typeCount, list).start();
    }

    /**
     * Call after loadRank, otherwise videos is still null.
     */
    public void bindListener(int section) {
        if (section == 1) {
            this.rankList.setListener(new RankPageDataChange(this, this.rankList, this.videos, true));
        } else if (section == 2) {
            this.rankList.setListener(new RankPageDataChange(this, this.rankList, this.videos, false));
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        this.rankList = ((RankList) view.findViewById(R.id.free_rank_list));
        this.rankList.setActivity(getActivity());
        this.rankList.getTitle().setVisibility(View.GONE);
        // Must be read before loadRank, which branches on sectionNumber.
        this.sectionNumber = getArguments().getInt("section_number");
        loadRank();
        return view;
    }
}
