/*
 * One page of a guide sequence. newInstance stores the page index in the arguments Bundle, and
 * onCreateView reads it back to choose the background. Only index 3 also shows the login button,
 * wired to LoginClickListener. Indexes 0 to 3 currently use the same drawable, and any other
 * index, including -1 when no arguments exist, leaves the inflated layout unchanged.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solletix.beltabex.R;

/**
 * The {@link Fragment} subclass
 */
public class GuideFragment extends Fragment{
    private ImageView background;

    private Button loginButton;

    /**
     * Use this factory instead of the constructor: the index lives in the arguments, which the
     * framework restores when it recreates the fragment.
     */
    public static GuideFragment newInstance(int index){
        GuideFragment fragment=new GuideFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout parameters are not resolved
        // against the container.
        View view= inflater.inflate(R.layout.fragment_guide,null);
        background=(ImageView)view.findViewById(R.id.guide_background);
        loginButton=(Button)view.findViewById(R.id.guide_login);

        Bundle bundle=getArguments();
        // -1 is the fallback when the fragment was created without arguments, and it falls through
        // to the default branch.
        int index=-1;
        if(bundle!=null){
            index=bundle.getInt("index");
        }
        switch (index){
            case 0:
                background.setBackgroundResource(R.drawable.background_fast);
                break;
            case 1:
                background.setBackgroundResource(R.drawable.background_fast);
                break;
            case 2:
                background.setBackgroundResource(R.drawable.background_fast);
                break;
            case 3:
                background.setBackgroundResource(R.drawable.background_fast);
                // Only index 3 makes the button visible; on other pages it keeps whatever
                // visibility the layout declares.
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setOnClickListener(new LoginClickListener(this));
                break;
            default:break;
        }

        return view;
    }
}
