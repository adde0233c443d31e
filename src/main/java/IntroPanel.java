/*
 * Shows a prompt in large black, wrapped, read-only text inside a scroller that always has a
 * vertical bar and never a horizontal one, with an OK button beneath. Pressing OK hides the panel
 * and removes all of its children, so making it visible again would show it empty.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This is a basic intro panel what is displayed in the intro panel area.
 */

public class IntroPanel extends JPanel {
	JTextArea ta;
	JButton okButton;

	private Font bigFont = new Font("Arial", Font.BOLD, 20);

	private static Color COL = Color.black;

	public IntroPanel(String prompt) {
		super();

		this.setBackground(Color.white);

		setLayout(new BorderLayout());

		ta = new JTextArea(prompt);
		ta.setFont(bigFont);
		ta.setLineWrap(true);
		// Wrapping breaks at word boundaries, and with the horizontal bar never shown, long
		// prompts are read by vertical scrolling only.
		ta.setWrapStyleWord(true);
		ta.setEditable(false);
		ta.setForeground(COL);
		ta.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 10));

		JScrollPane scroller = new JScrollPane(ta);
		scroller
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scroller
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		okButton = new JButton("OK");
		okButton.setSelected(true);
		this.add(scroller, BorderLayout.CENTER);
		this.add(okButton, BorderLayout.PAGE_END);

		okButton.addActionListener(new ActionListener() {
			// Hides this panel and clears its contents when OK is clicked
			public void actionPerformed(ActionEvent ev) {

				IntroPanel.this.setVisible(false);
				IntroPanel.this.removeAll();

			}
		});

	}
}
