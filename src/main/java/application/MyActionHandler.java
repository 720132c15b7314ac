package application;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

// This class handles the button actions and the
// events corresponding to them
public class MyActionHandler implements EventHandler<ActionEvent> {
	public Main main;

	@Override
	public void handle(ActionEvent event) {
		Button source =
				(Button )event.getSource();
		// These ids come from Main; a button without an id would make equals throw here.
		String ID = source.getId();
				
		if (ID.equals("Button1")) { // Paste button
			main.setTextInput();
		}
		else if (ID.equals("Button2")) { // copy button
			main.getTextOutput();
		}
		else if (ID.equals("Button3")) { // ? replacement
			main.processText();
		}
		else if (ID.equals("Button4")) { //all in one
			// Copy must run last so the clipboard gets the processed text, not the old output.
			main.setTextInput();
			main.processText();
			main.getTextOutput();
		}
	}

	public MyActionHandler(Main main) {
		this.main = main;
	}
}
