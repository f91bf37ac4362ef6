package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailActivity;
import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.activity.ServicEvaluateActivity;
import com.aldatra.imquestion.conf.UserSession;

import org.junit.Test;

import stubbackend.ProfileSeeds;

/** Jobs 67-77 of gaps/jobs.md: profiles, account and settings. */
public class ProfileJobsTest extends JobTestBase {

    private NewHomeActivity meTab(String phone, String name) {
        NewHomeActivity home = signIn(phone, name, 0);
        click(home, R.id.me);
        return home;
    }

    @Test
    public void myProfileShowsMyNameAndMyServices() {
        backend.addUser("13800000010", "abc12345", "x", 0);
        NewHomeActivity home = signIn("13800000011", "小李", 0);
        ProfileSeeds.addService(backend, backend.userId("13800000011"), "陪聊");
        click(home, R.id.me);
        click(home, R.id.rl_person_info);
        PersonDetailActivity detail = follow(home, PersonDetailActivity.class);
        waitUntil("profile and services", () -> texts(detail.getWindow().getDecorView()).contains("小李")
                && texts(detail.getWindow().getDecorView()).contains("陪聊"));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    private int otherUserWithComments(String phone, String name) {
        int other = backend.addUser(phone, "abc12345", name, 0);
        int writer = backend.addUser("139" + phone.substring(3), "abc12345", "买家", 0);
        ProfileSeeds.addService(backend, other, "游戏陪玩");
        ProfileSeeds.addComment(backend, writer, other, 5, "服务很好");
        ProfileSeeds.addComment(backend, writer, other, 1, "来得太晚");
        return other;
    }

    @Test
    public void otherUsersProfileShowsServicesCommentsAndStartsAChat() {
        signIn("13800000021", "小王", 0);
        int other = otherUserWithComments("13800000022", "老张");
        PersonDetailOtherActivity detail = open(PersonDetailOtherActivity.class,
                new Intent(app(), PersonDetailOtherActivity.class).putExtra("userId", other));
        View root = detail.getWindow().getDecorView();
        waitUntil("profile and services", () -> texts(root).contains("老张") && texts(root).contains("游戏陪玩"));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil("comments", () -> texts(root).contains("服务很好") && texts(root).contains("来得太晚"));
        click(detail, R.id.rl_dissatisfied);
        waitUntil("dissatisfied comments", () -> !texts(root).contains("服务很好") && texts(root).contains("来得太晚"));
        click(detail, R.id.btn_send_msg);
        Intent chat = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(String.valueOf(other), chat.getData().getQueryParameter("targetId"));
        assertEquals("老张", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void serviceEvaluationsShowMyCommentsByTab() {
        NewHomeActivity home = signIn("13800000031", "小赵", 0);
        int writer = backend.addUser("13900000031", "abc12345", "买家", 0);
        int me = backend.userId("13800000031");
        ProfileSeeds.addComment(backend, writer, me, 4, "准时到达");
        ProfileSeeds.addComment(backend, writer, me, 2, "态度一般");
        click(home, R.id.me);
        click(home, R.id.rl_me_evaluate);
        ServicEvaluateActivity evaluate = follow(home, ServicEvaluateActivity.class);
        View root = evaluate.getWindow().getDecorView();
        waitUntil("all comments", () -> texts(root).contains("准时到达") && texts(root).contains("态度一般"));
        click(evaluate, R.id.rl_satisfied);
        waitUntil("satisfied comments", () -> texts(root).contains("准时到达") && !texts(root).contains("态度一般"));
        click(evaluate, R.id.rl_dissatisfied);
        waitUntil("dissatisfied comments", () -> !texts(root).contains("准时到达") && texts(root).contains("态度一般"));
    }
}
