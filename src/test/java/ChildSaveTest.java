/*
 * Saves a child subject whose birth date is picked relative to today. It then checks that the
 * subject line carries the age in months, the birth date split into fields, and the grade.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

class ChildSaveTest {

    /** Born on today's day of the month, five months of the year back, in 1995. */
    @Test
    void aChildIsSavedWithAgeInMonthsBirthDateAndGrade() throws Exception {
        LocalDate today = LocalDate.now();
        // For a current month m, (m+6)%12+1 gives the month five back: March (3) gives 9%12+1 =
        // 10, which is October of the year before.
        int month = (today.getMonthValue() + 6) % 12 + 1;
        int day = today.getDayOfMonth();
        // A year is dropped when the birth month lies later in the year than the current month. In
        // March that gives today's year minus 1996.
        int years = today.getYear() - 1995 - (month > today.getMonthValue() ? 1 : 0);
        // This always comes to 5: with March, (3-10+12)%12 = 5.
        int months = (today.getMonthValue() - month + 12) % 12;

        Ui.start();
        Ui.type(0, "Eve");
        Ui.type(1, "Lab");
        Ui.click(Ui.find(JRadioButton.class, b -> "Child".equals(b.getText())));
        Ui.click(MathExp.START);
        Ui.tab("New Subject");
        // The child form's fields are found by their content: the year list starts at 1990, the
        // month list at "01 - Jan", the day spinner tops out at 31 and the grade spinner at 12.
        JComboBox<?> year = Ui.find(JComboBox.class, c -> "1990".equals(c.getItemAt(0)));
        JComboBox<?> monthBox = Ui.find(JComboBox.class, c -> "01 - Jan".equals(c.getItemAt(0)));
        JSpinner dayBox = Ui.find(JSpinner.class, s -> max(s) == 31);
        JSpinner grade = Ui.find(JSpinner.class, s -> max(s) == 12);
        Ui.edt(() -> {
            year.setSelectedItem("1995");
            monthBox.setSelectedIndex(month - 1);
            dayBox.setValue(day);
            grade.setValue(3);
        });
        Ui.saveSubject("Kit");

        List<String> lines = Files.readAllLines(Path.of("ResourceFiles/Subjects.txt"));
        String line = lines.get(lines.size() - 1);
        // The total age in months appears between two-space separators; in the March example that
        // is years*12 + 5.
        assertTrue(line.contains(",  " + (years * 12 + months) + ",  "), line);
        assertTrue(line.endsWith(String.format("Eve, Lab, 1995, %02d, %d,%d, %d, 3", month, day, years, months)), line);
    }

    /**
     * This assumes the spinner uses a SpinnerNumberModel with an Integer maximum.
     */
    private static int max(JSpinner s) {
        return (Integer) ((SpinnerNumberModel) s.getModel()).getMaximum();
    }
}
