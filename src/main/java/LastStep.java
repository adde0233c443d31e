/*
 * Builds the closing screen of a run: a purple title strip, a white middle area holding a status
 * label, instructions and a close button, and a purple bottom strip holding an icon. Pressing the
 * button writes the file name followed by " saved." into the status label, asks Subject to close
 * its data file, and disables the button. fileName is a public static shared by every instance,
 * and it must hold the data file's name before the button is pressed for the label to read
 * correctly.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/******************************************************** 
 We use this to create the last information screen the 
 user sees, that tells them they can close the file now.
 ********************************************************/
class LastStep extends JPanel implements ActionListener {
	private JLabel jl;

	private JLabel lIcon;

	private JLabel lFileName;

	private JTextArea ta;

	private static Color DP = MathExp.DARKPURPLE;

	private static Color LY = MathExp.LIGHTYELLOW;

	private ImageIcon iconTitle = MathExp.ANIMFROG;

	public Font bigFont = new Font("Arial", Font.BOLD, 24);

	private Font smallFont = new Font("Arial", Font.PLAIN, 14);

	private TopPanel topPanel = new TopPanel(DP);

	private CenterPanel centerPanel = new CenterPanel(Color.white, 0);

	public static String fileName = "temp.txt"; // This will be set to the data

	// file's name.

	private JButton cButton;

	public LastStep() {

		BottomPanel bottomPanel = new BottomPanel(DP);

		jl = new JLabel("The Final Step", SwingConstants.CENTER);
		lIcon = new JLabel(iconTitle);

		jl.setFont(bigFont);
		jl.setForeground(Color.white);

		ta = new JTextArea(
				"\n\nIf you have completed all of the tests for this subject, click the CLOSE FILE button below to close the subject's data file.\n\n After the file has been closed, if you wish to proceed with another subject, select RESET from the FILE menu at the top of the screen.");
		ta.setFont(smallFont);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		ta.setEditable(false);
		ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(5,
				5, 5, 5)));

		bottomPanel.add(lIcon);
		topPanel.add(jl);
		// The status label starts empty and gains text only after a close, keeping the top row
		// reserved for the saved message.
		lFileName = new JLabel("");
		lFileName.setFont(new Font("sans-serif", Font.BOLD, 14));

		cButton = new JButton("Close Subject File");
		cButton.setToolTipText("Click this to close and save the data file.");
		cButton.setActionCommand("CLOSE");
		cButton.addActionListener(this);
		cButton.setSelected(true);

		centerPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0.15;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		centerPanel.add(lFileName, c);

		// The constraints object c is reused, so each field left unchanged, such as fill BOTH and
		// the anchor, carries over to later rows; the insets set here also stay on the button row.
		c.weightx = 0;
		c.weighty = 0.25;
		c.gridx = 0;
		c.gridy = 1;
		c.insets = new Insets(0, 20, 0, 20);
		centerPanel.add(ta, c);

		c.weightx = 0;
		c.weighty = 0;
		c.gridx = 0;
		c.gridy = 2;
		centerPanel.add(cButton, c);

		// WHOLE PANEL----------------------------
		this.setLayout(new GridBagLayout());

		// The same c, still carrying the 20-pixel side insets, lays out the three strips in one
		// column; only the middle row has vertical weight, so it takes all the extra height.
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		this.add(topPanel, c);

		c.weightx = 0.5;
		c.weighty = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 0;
		c.gridy = 1;
		this.add(centerPanel, c);

		c.weightx = 0.5;
		c.weighty = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 0;
		c.gridy = 2;
		this.add(bottomPanel, c);

	} // constructor.

	public void actionPerformed(ActionEvent evt) {

		String cmd;

		cmd = evt.getActionCommand();

		if ((cmd.equals("CLOSE"))) {
			lFileName
					.setText(new StringBuffer().append(fileName).append(" saved.").toString());
			// Disabling the button afterwards stops a second press from calling Subject.closeFile
			// again.
			Subject.closeFile();
			cButton.setEnabled(false);
		}
	}
}
