/*
 * Builds a JavaFX window that fills in the '?' placeholders of a query using the bind => [...]
 * list at its end. Each button carries an id, and MyActionHandler uses that id to call back into
 * this class. Paste reads the clipboard into the input area, process runs Textprocessing and
 * writes the output area, and copy sends the output to the clipboard. All in one runs those three
 * in that order, and the text areas exist only once start has run.
 */
package application;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class Main extends Application {

	/**
	 * The nodes are kept as fields because the public methods below read and write the text areas
	 * after start has returned.
	 */
	private Button btnPaste;
	private Button btnCopy;
	private Button btnProcess;
	private Button btnDoit;
	private HBox hboxButton;
	private TextArea txtInput;
	private TextArea txtOutput;
	private VBox vboxText;

	private static final String btnPasteText = "Paste query";
	private static final String btnCopyText = "Copy result";
	private static final String btnDoitText = "All in one";
	private static final String btnProcessText = "Process query";
	private static final String txtInputStartupMessage = "Use Button 'All in one' to paste the query into the program, process it and copy the result into your clipboard.";
	private static final String txtOutputStartupMessage = "Result will be displayed here.\n"
														+ "Press 'Copy result' to copy this into your Clipboard (already in your Clipboard if you used 'All in one').";

	// creates window with buttons and text fields
	@Override
	public void start(Stage primaryStage) {
		try {
			BorderPane root = new BorderPane();
			Scene scene = new Scene(root,1000,600);

			// Adds hboxButton to root element of BorderPane
			hboxButton = new HBox();
			root.setTop (hboxButton);

			// Space between and around the three Buttons
			hboxButton.setSpacing(10);
			hboxButton.setPadding(new Insets(10, 10, 10, 10));

			// Defines the paste, copy and all-in-one buttons
			btnPaste = new Button();
			btnPaste.setText(btnPasteText);
			// MyActionHandler compares this id, not the label, to pick the action, so a change
			// here needs the same change there.
			btnPaste.setId("Button1");
			btnPaste.setOnAction(new MyActionHandler(this));

			btnCopy = new Button();
			btnCopy.setText(btnCopyText);
			btnCopy.setId("Button2");
			btnCopy.setOnAction(new MyActionHandler(this));

			btnDoit = new Button();
			btnDoit.setText(btnDoitText);
			btnDoit.setId("Button4");
			btnDoit.setStyle("-fx-background-color: #99ff99; ");
			btnDoit.setOnAction(new MyActionHandler(this));

			hboxButton.getChildren().addAll(btnPaste,btnCopy, btnDoit);
			
			// Adds vboxText to the center of BorderPane to
			// display TextAreas on top of each other
			vboxText = new VBox();
			vboxText.setAlignment(Pos.TOP_CENTER);
			vboxText.setSpacing(10);
			root.setCenter (vboxText);
			
			txtInput = new TextArea();
			txtInput.setId("TextArea1");
			txtInput.setText(txtInputStartupMessage);
			
			btnProcess = new Button();
			btnProcess.setText(btnProcessText);
			btnProcess.setId("Button3");
			btnProcess.setOnAction(new MyActionHandler(this));
			
			txtOutput = new TextArea();
			txtOutput.setId("TextArea2");
			txtOutput.setText(txtOutputStartupMessage);
			
			vboxText.getChildren().addAll(txtInput, btnProcess, txtOutput);
			
			// If application.css is not found beside this class, getResource yields null, the
			// resulting exception is caught below and the window is never shown.
			scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
			primaryStage.setTitle("Selection Beautifier");
			primaryStage.setScene(scene);
			primaryStage.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		launch(args);
	}
	
	// Method returns String of text field input
	public String getTextInput() {
		return txtInput.getText();
	}
	
	// Method adds Clipboard content to first TextArea
	public void setTextInput() {
		Clipboard clip = new Clipboard();
		txtInput.setText(clip.getClipBoard());
	}
	
	// Method copies second TextArea into Clipboard
	public void getTextOutput() {
		// Despite the getter name, this writes the output area's text into the clipboard and
		// returns nothing.
		Clipboard clip = new Clipboard();
		clip.setClipBoard(txtOutput.getText());
	}
	
	public void setTextOutput(String input) {
		txtOutput.setText(input);
	}
	
	public void processText() {
		// A fresh processor per call starts with an empty bindings list; if readBindings returns
		// null, changeBinds puts its error text in the output instead.
		Textprocessing processor = new Textprocessing();
		setTextOutput(processor.changeBinds(processor.readBindings(getTextInput())));
	}

}
