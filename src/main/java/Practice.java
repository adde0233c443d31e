/*
 * Runs the practice round of the frog-path game, reusing the parent panel's playback and response
 * handling. It reads the practice stimuli file and scores each trial with on-screen feedback only,
 * writing nothing to file. The parent constructor runs first, so kOrA is already set when the
 * practice file name is formed.
 */
import javax.swing.JOptionPane;

public class Practice extends Spatial {

  public Practice() {

 	  stimFile = "StimuliFiles/" + kOrA + "_Practice.csv";
    maxTasks = MathExp.pTrials;
    maxErrors = MathExp.mPracticeErrors;
    feedBack = true;
  } 
  
  // load stimFile into arrays

  public void getStimuli() {

	  stringFromFile  = MathExp.readFileIntoString( stimFile );
	  arrayDigitFile = MathExp.stripToInt( stringFromFile );
    buildSetArray( arrayDigitFile );

  }

  void doneTrial() {
    
    doneButton.setEnabled( false );
	  if ( pattern.equals( responsePattern ) ) { 
      correctTag = 1;
      lPrompt.setText( "You copied that path right!" );
    }
	  else {   
      correctTag = 0;
      String msg = "Oops, not the right order";
      if ( responsePattern.length() < length ) msg = "Oops, not enough,"
        + "there were " + length;
      lPrompt.setText( msg );
    }
    if ( gotMark ) {
      correctTag = 2;
      gotMark = false;
    }
    if ( correctTag == 0 ) totalWrong++;	
    if ( currentTask == maxTasks - 2 ) {
      yaySound.play();	
      JOptionPane.showMessageDialog( null, "You finished practicing!", 
        "Task completed", JOptionPane.INFORMATION_MESSAGE, iFrogUp );   

      // totalWrong is never reset here, so it equals tCount only when no practice trial was right;
      // a marked trial counts as neither.
      if ( totalWrong == tCount )
        JOptionPane.showMessageDialog( null, "Needs more practice!", 
          "None correct", JOptionPane.INFORMATION_MESSAGE, iUp );
      }
    else startButton.setEnabled( true );
    wroteIt = true;  // trial handled; checked on the next start
  } 
}
