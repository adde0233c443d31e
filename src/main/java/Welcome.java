/*
 * Builds the opening screen: a colored title band holding a logo and the title text, above a
 * center panel that shows text read from a file in StimuliFiles. Both sub-panels and the intro
 * panel are public fields, so other code can reach them after construction.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

//an introPanel object within the center panel shows text 
//that is read in from the appropriate directions file.

class Welcome extends JPanel  
{
    private JLabel lPrompt, lIcon;  
    private static Color DP = MathExp.DARKPURPLE;
    private static Color LY = MathExp.LIGHTYELLOW;
    
    private ImageIcon iconTitle = new ImageIcon("Images/CorsiLogo.gif");
    private Font bigFont =   new Font("Arial",Font.BOLD,24);
    private Font smallFont =  new Font("Arial",Font.PLAIN,14);
    private GridBagConstraints digitConstraints;
    public  TopPanel topPanel;
    public  CenterPanel centerPanel;
    public  IntroPanel introPanel;

    public Welcome(String fName)
    {     
        // A name such as Intro maps to StimuliFiles/Intro.txt, read with a line-break separator
        // before being handed to IntroPanel.
        String introFile = new StringBuffer().append("StimuliFiles/").append(fName).append(".txt").toString();       
        String stringFromFile = MathExp.readFileIntoString(introFile,"\n");
        introPanel =  new IntroPanel(stringFromFile);
        topPanel =  new TopPanel(DP);   
        lIcon = new JLabel( iconTitle );
        topPanel.add(lIcon);
        lPrompt = new JLabel("Corsi Frogs",  JLabel.CENTER);
        lPrompt.setForeground(Color.white);
        lPrompt.setFont(new Font("sans-serif", Font.BOLD, 24));
        topPanel.add(lPrompt);

        centerPanel =  new CenterPanel(LY, 0);
        centerPanel.setLayout(new GridBagLayout());
        // The intro text is placed with the constraints CenterPanel supplies, inside a
        // GridBagLayout set just above.
        digitConstraints = CenterPanel.createConstraints();
        centerPanel.add(introPanel, digitConstraints);

        // The title row has weighty 0, so it keeps its natural height, while the center row's
        // weighty 1 takes all extra height; both fill the full width.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0;
        c.gridx = 0;
        c.gridy = 0;
        add(topPanel, c);
       
        c.weightx = .5;
        c.weighty = 1.0;
        c.gridx = 0;
        c.gridy = 1;
        add(centerPanel, c);
    }
}
