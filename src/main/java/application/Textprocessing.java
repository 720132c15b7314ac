/*
 * Fills the '?' placeholders of a query with the values listed after bind => [ at its end.
 * readBindings must run first on the same instance, because it fills the bindings field and
 * returns the trimmed input. It returns null instead when the marker is missing or the '?' count
 * differs from the number of values. changeBinds then substitutes the values in order and cuts off
 * the bind list.
 */
package application;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class Textprocessing {
	
	ArrayList<String> bindings = new ArrayList<String>();
	private static final String bindingsStart = "bind => [";
	private static final String placeholder = "REPLACETHISNOW";
	private static final String error = "Error\nPossible mistakes:\n"
										+ "Bindings declaration incorrect\n"
										+ "Number of '?' and bindings not matching.";
	
	public String readBindings(String input) { 					 // puts the bindings into an arraylist
		input = input.trim();
		if (!input.contains(bindingsStart)) {
			return null;
		}
		findBindings(input);
		return checkNumberQuestionmarks(input);
	}
	
	private void findBindings(String input) {
		int startIndex;
		int currentIndex;
		// Starts just past the marker, and after each value i skips two characters, the comma and
		// the space after it; for [5, abc] the values are 5 and abc.
		for (int i = input.indexOf(bindingsStart)+(bindingsStart.length()); i < input.length();) {
			startIndex = i;
			currentIndex = i;
			if (lastCharacterIsAClosingBracket(input)) {
				input = removeClosingBracket(input);
			}
			// the last binding ends at the end of the input, where the lookup runs past the string
			try {
				while (currentCharacterIsNotAComma(input, currentIndex) && currentIndex < input.length()){
					currentIndex++;}
				} catch (Exception e) {
			}
			bindings.add(input.substring(startIndex, currentIndex));
			currentIndex++;
			i = currentIndex + 1;
		}
	}
	
	private String removeClosingBracket(String input) {
		return input.substring(0,input.length()-1);
	}

	private boolean currentCharacterIsNotAComma(String input, int currentIndex) {
		return !input.substring(currentIndex, currentIndex+1).equals(",");
		
	}

	private boolean lastCharacterIsAClosingBracket(String input) {
		return input.substring(input.length()-1).equals("]");
	}
	
	private String checkNumberQuestionmarks(String input) {							// checks if number of bindings and number of question marks are same
		// Counts every '?' in the whole input, including any that appear inside the bind list
		// itself.
		int count = input.length() - input.replace("?", "").length(); // How many questionmarks?
		if (count != bindings.size()) {
			return null;
		} else { return input; }
	}

	
	public String changeBinds(String input) {
		try {
			input = input.replace("?", placeholder); // Replacing all questionmarks with "REPLACETHISNOW"
			for (int i = 0; i < bindings.size(); i++) {
				// quoteReplacement keeps dollar signs and backslashes in a value literal instead
				// of letting them act as group references.
				input = input.replaceFirst(placeholder, Matcher.quoteReplacement(formatBinding(bindings.get(i))));
			} // One "REPLACETHISNOW" gets replaced by one binding.
			
			input = input.substring(0,input.indexOf(bindingsStart)); // removes bindings
			return input;
		} catch (NullPointerException e) {
			// Reached when readBindings returned null, since replace on a null input throws.
			return error;
		}
	}
	
    public String formatBinding(String binding) 
    { 
      try
      { 
        // Values that parse as numbers stay bare, as does the word null, while anything else is
        // wrapped in single quotes, so abc becomes 'abc' and 5 stays 5.
        Double.parseDouble(binding); 
      }
      catch(NumberFormatException nfe) 
      {
        if (binding.equals("null")) { return binding; }
    	else { return "'"+binding+"'"; }
      }
      return binding;
    }
	
}
