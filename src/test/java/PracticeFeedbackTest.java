/*
 * Checks the two practice failure messages: hops given in the wrong order, and fewer hops than the
 * path holds.
 */
import org.junit.jupiter.api.Test;

class PracticeFeedbackTest {

    @Test
    void aWrongOrderAndTooFewLilypadsGetTheirOwnMessages() throws Exception {
        Ui.start();
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.tab("Practice");
        int[] path = Ui.path(Ui.row("Adult_Practice.csv", 0));
        // The first two hops are clicked in reverse order.
        Ui.play(path[1], path[0]);
        Ui.click("DONE");
        Ui.label("Oops, not the right order");

        path = Ui.path(Ui.row("Adult_Practice.csv", 1));
        // Only the first hop of a two-hop path is clicked.
        Ui.play(path[0]);
        Ui.click("DONE");
        Ui.label("Oops, not enough,there were 2");
    }
}
