/*
 * Checks that pressing OK removes the intro panel from the showing components.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IntroOkTest {

    @Test
    void okHidesTheIntroText() throws Exception {
        Ui.start();
        Ui.find(IntroPanel.class, p -> true);
        Ui.click("OK");
        // The click is queued on the event thread, so an empty task run to completion first lets
        // it finish before the check.
        Ui.edt(() -> { });
        assertTrue(Ui.all(IntroPanel.class, p -> true).isEmpty());
    }
}
