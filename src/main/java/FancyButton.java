import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This just makes a button sit in a view without any borders and stuff.
 * Constructor takes three icons:
 * One for when the button is up and not being pushed (or mouse not rolling over),
 * One for when the button is depressed,
 * One for when the mouse is rolling over the button (currently not applied).
 *
 */
public class FancyButton extends JButton {


	/**
	 * Only the main and pressed icons are applied. No border, focus ring or background is painted.
	 */
	public FancyButton(Icon iMain, Icon iPressed, Icon iRollover) {
		super(iMain);
		this.setFocusPainted(false);
		this.setPressedIcon(iPressed);
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
	}
}
