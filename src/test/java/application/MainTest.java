/*
 * Tests the window that Main builds by pressing its buttons and reading its text areas and the
 * system clipboard. The FX platform starts once per class. Each test gets a new Stage and closes
 * it afterwards. All control and clipboard access goes through onFx, which runs the work on the FX
 * thread and blocks the test until it returns. Controls are found by id on the stage's scene.
 */
package application;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Drives the window of Main through its buttons, on the FX thread and the system clipboard
public class MainTest {
	/**
	 * Four '?' and four bindings, matched in order.
	 */
	private static final String query = "SELECT ID FROM EMP WHERE (SALARY > ?) AND (NAME = ?) AND (BOSS = ?) AND (RATE = ?)\n"
										+ "bind => [5000, Smith, null, 1.5]";
	/**
	 * Expected output for query: Smith is quoted, while 5000, null and 1.5 are inserted bare. The
	 * bind line is dropped and the newline is kept.
	 */
	private static final String result = "SELECT ID FROM EMP WHERE (SALARY > 5000) AND (NAME = 'Smith') AND (BOSS = null) AND (RATE = 1.5)\n";
	private static final String error = "Error\nPossible mistakes:\n"
										+ "Bindings declaration incorrect\n"
										+ "Number of '?' and bindings not matching.";
	private Stage stage;

	@BeforeClass
	public static void startPlatform() throws Exception {
		CountDownLatch started = new CountDownLatch(1);
		// startup runs the callback on the FX thread once the runtime is up, which releases the
		// latch.
		Platform.startup(started::countDown);
		started.await(10, TimeUnit.SECONDS);
		// Without this, closing the only stage in closeMain would shut the FX runtime down, and
		// the next test's Stage could not be shown.
		Platform.setImplicitExit(false);
	}

	@Before
	public void startMain() throws Exception {
		// Stages must be created on the FX thread, so construction goes through onFx too.
		onFx(() -> {
			stage = new Stage();
			new Main().start(stage);
			return null;
		});
	}

	@After
	public void closeMain() throws Exception {
		onFx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	public void startShowsTitleButtonsAndStartupTexts() throws Exception {
		assertEquals("Selection Beautifier", onFx(() -> stage.getTitle()));
		assertEquals("Paste query", onFx(() -> button("#Button1").getText()));
		assertEquals("Copy result", onFx(() -> button("#Button2").getText()));
		assertEquals("Process query", onFx(() -> button("#Button3").getText()));
		assertEquals("All in one", onFx(() -> button("#Button4").getText()));
		assertEquals("Use Button 'All in one' to paste the query into the program, process it and copy the result into your clipboard.",
				onFx(() -> textArea("#TextArea1").getText()));
		assertEquals("Result will be displayed here.\n"
				+ "Press 'Copy result' to copy this into your Clipboard (already in your Clipboard if you used 'All in one').",
				onFx(() -> textArea("#TextArea2").getText()));
	}

	@Test
	public void pastePutsClipboardIntoUpperArea() throws Exception {
		onFx(() -> {
			putOnClipboard(query);
			button("#Button1").fire();
			return null;
		});
		assertEquals(query, onFx(() -> textArea("#TextArea1").getText()));
	}

	@Test
	public void processPutsBindingsInPlaceOfQuestionmarks() throws Exception {
		assertEquals(result, process(query));
	}

	@Test
	public void copyPutsLowerAreaOnClipboard() throws Exception {
		// Setting the text, firing the button and reading the clipboard happen in one FX task, so
		// the read sees the copy.
		assertEquals("SELECT 1", onFx(() -> {
			textArea("#TextArea2").setText("SELECT 1");
			button("#Button2").fire();
			return Clipboard.getSystemClipboard().getString();
		}));
	}

	@Test
	public void allInOnePastesProcessesAndCopies() throws Exception {
		assertEquals(result, onFx(() -> {
			putOnClipboard(query);
			button("#Button4").fire();
			return Clipboard.getSystemClipboard().getString();
		}));
		assertEquals(query, onFx(() -> textArea("#TextArea1").getText()));
		assertEquals(result, onFx(() -> textArea("#TextArea2").getText()));
	}

	@Test
	public void processGivesErrorWhenBindingsDoNotMatch() throws Exception {
		// One binding for two '?' and a query with no bind line must both give the same error
		// text.
		assertEquals(error, process("SELECT ID FROM EMP WHERE (SALARY > ?) AND (NAME = ?)\nbind => [5000]"));
		assertEquals(error, process("SELECT ID FROM EMP WHERE (SALARY > ?)"));
	}

	private String process(String input) throws Exception {
		return onFx(() -> {
			textArea("#TextArea1").setText(input);
			button("#Button3").fire();
			return textArea("#TextArea2").getText();
		});
	}

	private Button button(String id) {
		// lookup takes a CSS selector such as "#Button1" and returns null when no node has that
		// id.
		return (Button) stage.getScene().lookup(id);
	}

	private TextArea textArea(String id) {
		return (TextArea) stage.getScene().lookup(id);
	}

	private static void putOnClipboard(String text) {
		ClipboardContent content = new ClipboardContent();
		content.putString(text);
		Clipboard.getSystemClipboard().setContent(content);
	}

	// Runs the task on the FX thread and hands back its result
	private static <T> T onFx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		// get rethrows a failure inside the task as an ExecutionException. It throws a
		// TimeoutException if the FX thread takes longer than ten seconds.
		Platform.runLater(future);
		return future.get(10, TimeUnit.SECONDS);
	}
}
