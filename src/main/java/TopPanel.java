import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TopPanel extends  JPanel   
{
   //Title panel shown in the given color, with a raised bevel border separating it from the center panel.

	protected java.awt.Color col;
	public  TopPanel(Color col)
	{   
		setBackground(col);
		// The bevel is outside and the 5-pixel empty border inside, padding the contents from the
		// bevel.
		setBorder(BorderFactory.createCompoundBorder(
                          BorderFactory.createRaisedBevelBorder(),
                          BorderFactory.createEmptyBorder(5,5,5,5)));
	}  //end constructor 

}
