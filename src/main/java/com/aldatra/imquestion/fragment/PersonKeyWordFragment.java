package com.aldatra.imquestion.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.PersonKeyWordView;

/**
 * Page that shows a user's key words in a PersonKeyWordView. It supplies a page title, page name
 * and scroll hooks to its container.
 */
public class PersonKeyWordFragment extends  BaseFragment    {

    private ListView listView;
    private View rootView;
    PersonKeyWordView personKeyWordView;
    public int userId;

    public static final String TAG = "tag.ListViewFragment";

    /**
     * userId is kept in the field and also stored in the arguments Bundle with the colour, so it
     * survives recreation of the fragment.
     */
    public static  PersonKeyWordFragment newInstance(final int color, final int userId) {
        final Bundle arguments = new Bundle();
        arguments.putInt("arg.Color", color);
        arguments.putInt("arg.UserId", userId);
        final  PersonKeyWordFragment fragment = new  PersonKeyWordFragment();
        fragment.setArguments(arguments);
        fragment.userId = userId;
        return fragment;
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // rootView is cached across onCreateView calls. Detaching it from its old parent is
        // required before it can be returned and added again.
        if (this.rootView != null) {
            final ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_person_key_word, container, false);

            personKeyWordView = (PersonKeyWordView) findView(rootView, R.id.personkeyword);
            if (getArguments() != null) {
                userId = getArguments().getInt("arg.UserId", userId);
            }
           // Key words load only on the first inflate, so returning to the page reuses the cached
           // view without reloading.
           loadKeyWords(0);
        }

        return rootView;
    }


    @Override
    public CharSequence getPageTitle(final Resources resources) {
        return "服务";
    }

    @Override
    public String getPageName() {
        return TAG;
    }




    @Override
    public boolean canScrollVertically(final int dirction) {
        // Both scroll hooks do nothing while listView is null.
        return listView != null && listView.canScrollVertically(dirction);
    }

    @Override
    public void onFlingOver(final int deltaY, final long duration) {
        if (listView != null) {
            listView.smoothScrollBy(deltaY, (int) duration);
        }
    }

    private void loadKeyWords(final int skip) {
        final ApiClient request = new ApiClient(getActivity(), "keys/key_word");
        request.putParam("user_id", userId);
        request.postFormAsync("请稍后...", new PersonKeyWordRequestCallback(this));
    }


}
