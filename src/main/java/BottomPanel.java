/*
 * Builds a strip panel painted in the given colour, framed by a raised bevel with 20 pixels of
 * inner padding.
 */
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class BottomPanel extends JPanel {

	protected Color col;

	public BottomPanel(Color col) {
		super();
		
		this.setBackground(col);
		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(
				20, 20, 20, 20)));

	}
}
