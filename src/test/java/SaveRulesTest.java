/*
 * Checks the save rules: a blank name is refused and writes nothing, a typed ID is used without
 * touching the seed, and saving the same ID twice is refused.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class SaveRulesTest {

    @Test
    void aBlankNameAnExistingFileAndATypedIdAreHandled() throws Exception {
        Ui.start();
        Ui.click(MathExp.START);
        Ui.tab("New Subject");
        // Save with the name field empty.
        Ui.click("Save");
        assertEquals("Can't Save! Subject NAME is required.", Ui.answer("OK"));
        assertFalse(Files.exists(Path.of("ResourceFiles/Keys.txt")));
        assertFalse(Files.exists(Path.of("ResourceFiles/Subjects.txt")));

        // The second plain field on the New Subject tab holds the offered ID; here it is replaced
        // by 777.
        Ui.type(1, "777");
        Ui.saveSubject("Bo");
        // Because the ID was typed rather than offered, the seed file stays empty.
        assertEquals("", Files.readString(Path.of("ResourceFiles/SeedID.txt")));
        Ui.click("Save");
        assertEquals("That file already exists! Try again", Ui.answer("OK"));
        // The refused second save leaves exactly one key entry and two subject lines.
        assertEquals(List.of("", "80777, Bo"), Files.readAllLines(Path.of("ResourceFiles/Keys.txt")));
        assertEquals(2, Files.readAllLines(Path.of("ResourceFiles/Subjects.txt")).size());
    }
}
