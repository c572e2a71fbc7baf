/*
 * Tests for AskQuestionActivity run against the stub server. ask() builds the start intent, fills
 * in the title and content, and taps submit. Api's consult/question either stores the question or
 * refuses it. The tests check the stored fields, the completion screen, a check made on the screen
 * itself, the busy state, and a server refusal.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.ScreenHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.Intent;
import android.widget.EditText;

import com.cj.yun.xianning.R;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.google.gson.*;

import base.app.module.ask.fragments.QuestionFragment;
import cmsstub.CmsServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * The department entity is parsed from JSON holding only an id, so the id is all the screen
     * can send. The server looks it up among its departments. The extra "zhuiwen" is 7 for every
     * call.
     */
    private static AskQuestionActivity ask(String departmentId, String title, String content) {
        Intent start = intent(AskQuestionActivity.class, "zhuiwen", "7");
        start.putExtra("entity", new Gson().fromJson("{'id':'" + departmentId + "'}", ConsultDepartmentEntity.class));
        AskQuestionActivity screen = launch(AskQuestionActivity.class, start);
        ((EditText) screen.findViewById(R.id.question_title)).setText(title);
        ((EditText) screen.findViewById(R.id.question_content)).setText(content);
        screen.findViewById(R.id.question_submit).performClick();
        return screen;
    }

    @Test
    public void questionReachesTheServerAndTheSentScreenOpens() {
        AskQuestionActivity screen = ask("d1", "供暖", "小区何时供暖？");
        // The answer arrives asynchronously, so the test waits until some activity has been
        // started before reading it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ASkCompleteActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The first stored question should carry the department id, the zhuiwen extra as followup,
        // and the content typed in.
        JsonObject question = CmsServer.data.getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("d1", question.get("department_id").getAsString());
        assertEquals("7", question.get("followup").getAsString());
        assertEquals("小区何时供暖？", question.get("content").getAsString());
    }

    @Test
    public void emptyContentBusyBackAndRefusal() {
        // Content made only of whitespace is refused on the screen with a toast. No request is
        // sent, which is why the questions list is still empty without any waiting.
        ask("d1", "供暖", " ");
        assertEquals("请填写问题内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CmsServer.data.getAsJsonArray("questions").size());

        // An empty title is still submitted. While that request is pending, the fragment reports
        // busy, and neither the system back key nor the title bar's left button may finish the
        // screen.
        AskQuestionActivity busy = ask("d1", "", "问题");
        assertTrue(((QuestionFragment) busy.getSupportFragmentManager().findFragmentById(R.id.container)).isBusy());
        pressBack(busy);
        busy.findViewById(R.id.title_left).performClick();
        assertFalse(busy.isFinishing());

        // This department id is expected to be unknown to the server, so the toast shows the
        // server's refusal message.
        ask("d404", "", "问题");
        waitUntil(() -> "部门不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
