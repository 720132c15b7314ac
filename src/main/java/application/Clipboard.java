package application;

import javafx.scene.input.ClipboardContent;

// This class reads and writes the text of the system clipboard
public class Clipboard {
	private final javafx.scene.input.Clipboard systemClipboard = javafx.scene.input.Clipboard.getSystemClipboard();

	// Method returns the text in the clipboard
	public String getClipBoard() {
		// Gives null when the clipboard holds no text, so callers must handle that.
		return systemClipboard.getString();
	}

	// Method puts the text into the clipboard
	public void setClipBoard(String text) {
		ClipboardContent content = new ClipboardContent();
		content.putString(text);
		systemClipboard.setContent(content);
	}
}
