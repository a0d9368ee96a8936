/*
 * Drives the contact, feedback and emoji-suggestion screens under Robolectric. Each test builds a
 * screen, fills its fields with type and taps the submit view, then runs the main looper through
 * Host until the screen finishes or a toast shows. Host.server runs before every test and points
 * the app's base URL at a local emoji service. The tests read that service's contacts, feedback
 * and suggestions lists to see what reached it. For refused submits, list sizes taken beforehand
 * show that nothing was sent.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zenvovan.Utils.Constants;

import emojiservice.EmojiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Contact us, feedback and suggest an emoji: the form reaches the service, which
 * answers and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Host keeps one server for the whole run and nothing here clears its lists, so tests read the
     * newest entry or compare sizes taken before acting.
     */
    private EmojiServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built, so that the screens send to this server's base URL.
        server = Host.server();
    }

    /**
     * The view with this id must be an EditText or the cast fails; its whole text is replaced.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /**
     * Host.idleUntil returns false after ten seconds instead of failing, so the assertion after it
     * is what turns a screen that never closed into a test failure.
     */
    private static void submitAndAwaitClose(Activity form) {
        form.findViewById(R.id.tv_submit).performClick();
        Host.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
    }

    /**
     * Newest entry in the list; an empty list throws, since size 0 gives get(-1).
     */
    private static Map<String, String> last(java.util.List<Map<String, String>> kept) {
        return kept.get(kept.size() - 1);
    }

    @Test
    public void contactUsReachesTheService() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.et_name, "Ann");
        type(contact, R.id.et_number, "555 0100");
        // Padded with spaces; the kept email below has none, so the screen trims it before
        // sending.
        type(contact, R.id.et_email, " ann@example.org ");
        type(contact, R.id.et_message, "Where can I buy the tractor?");
        submitAndAwaitClose(contact);
        assertEquals("Thank you for contacting us", ShadowToast.getTextOfLatestToast());
        // The message field reaches the service under the key feedback, beside email and phone.
        Map<String, String> kept = last(server.contacts);
        assertEquals("ann@example.org", kept.get("email"));
        assertEquals("555 0100", kept.get("phone"));
        assertEquals("Where can I buy the tractor?", kept.get("feedback"));
    }

    @Test
    public void feedbackReachesTheService() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.et_name, "Bo");
        type(feedback, R.id.et_email, "bo@example.org");
        type(feedback, R.id.et_feedback, "More munchies please");
        submitAndAwaitClose(feedback);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("More munchies please", last(server.feedback).get("feedback"));
    }

    @Test
    public void aSuggestionReachesTheService() {
        SuggestEmojiActivity suggest = Robolectric.buildActivity(SuggestEmojiActivity.class).setup().get();
        type(suggest, R.id.et_suggestion, "A sleepy cat");
        submitAndAwaitClose(suggest);
        assertEquals("Thank you for your suggestion", ShadowToast.getTextOfLatestToast());
        assertEquals("A sleepy cat", last(server.suggestions).get("emoji"));
    }

    @Test
    public void aBadEmailIsRefusedOnThePhone() {
        // Sizes before any tap, so the end can show that no form was added.
        int contacts = server.contacts.size(), feedbacks = server.feedback.size();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.et_email, "ann.example.org");
        // The toast is read straight after the click with no looper run, so the email check
        // happens on the tap itself, before any request.
        contact.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());

        // This screen gets no email at all, and the empty field is refused the same way, with its
        // own capitalisation.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter valid Email", ShadowToast.getTextOfLatestToast());

        // About 300 ms of looper time, so that a request started by either tap could have answered
        // and closed its screen before the checks.
        Host.idleFor(300);
        assertFalse(contact.isFinishing() || feedback.isFinishing());
        assertEquals(contacts, server.contacts.size());
        assertEquals(feedbacks, server.feedback.size());
    }

    @Test
    public void withoutNetworkNoFormIsSent() {
        int suggestions = server.suggestions.size(), feedbacks = server.feedback.size();
        SuggestEmojiActivity suggest = Robolectric.buildActivity(SuggestEmojiActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) suggest.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The feedback and contact screens built afterwards also report no connection, so the
        // missing network holds for them too, not only for this screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        type(suggest, R.id.et_suggestion, "A sleepy cat");
        suggest.findViewById(R.id.tv_submit).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.et_email, "bo@example.org");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.et_email, "ann@example.org");
        contact.findViewById(R.id.tv_submit).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        Host.idleFor(300);
        assertEquals(suggestions, server.suggestions.size());
        assertEquals(feedbacks, server.feedback.size());
    }

    /**
     * Contact us and feedback with a valid email, and suggest, each with nothing else typed.
     */
    private static Activity[] formsWithAnEmail() {
        // Each email passes the phone-side check, so the empty message, feedback or suggestion
        // reaches the service and is refused there.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.et_email, "ann@example.org");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.et_email, "bo@example.org");
        SuggestEmojiActivity suggest = Robolectric.buildActivity(SuggestEmojiActivity.class).setup().get();
        return new Activity[]{contact, feedback, suggest};
    }

    @Test
    public void aRefusalShowsTheServersReasonAndKeepsTheFormOpen() {
        Activity[] forms = formsWithAnEmail();
        // Same order as the forms: contact, feedback, suggest.
        String[] reasons = {"Please enter your message", "Please enter your feedback", "Please enter a suggestion"};
        for (int i = 0; i < forms.length; i++) {
            // Cleared so the wait below ends on this form's toast, not on one left by the previous
            // form.
            ShadowToast.reset();
            forms[i].findViewById(R.id.tv_submit).performClick();
            // The refusal needs a round trip to the service, unlike the phone-side checks, so the
            // looper runs until a toast appears.
            Host.idleUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(reasons[i], ShadowToast.getTextOfLatestToast());
            assertFalse(forms[i].isFinishing());
        }
    }

    @Test
    public void anErrorStatusLeavesTheFormOpen() {
        // The service answers this path with an error status. Host.server sets BASE_URL again at
        // the start of the next test, so the change stays inside this one.
        Constants.BASE_URL = server.baseUrl() + "gone/";
        for (Activity form : formsWithAnEmail()) {
            form.findViewById(R.id.tv_submit).performClick();
            // Each submit shows a dialog while it waits; the form is judged only once that dialog
            // has been hidden, that is, after the error answer was handled.
            assertTrue(Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            assertFalse(form.isFinishing());
        }
    }
}
