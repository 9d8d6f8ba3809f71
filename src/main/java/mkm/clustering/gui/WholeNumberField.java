package mkm.clustering.gui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only.
 */
public class WholeNumberField extends JTextField {

  /**
   * Creates a field with the given value.
   *
   * @param value the initial value
   * @param columns the number of columns
   */
  public WholeNumberField(int value, int columns) {
    super(columns);
    // setText goes through the digit filter below, so a negative value loses its sign: -5 shows as
    // 5.
    setValue(value);
  }

  /**
   * Returns the number typed in.
   *
   * @return the number, 0 when the field is empty
   */
  public int getValue() {
    // Only digits reach the text, but a long run such as 3000000000 is beyond int range, and
    // parseInt then throws NumberFormatException.
    return (getText().length() == 0) ? 0 : Integer.parseInt(getText());
  }

  /**
   * Sets the number shown.
   *
   * @param value the number
   */
  public void setValue(int value) {
    setText(String.valueOf(value));
  }

  protected Document createDefaultModel() {
    return new PlainDocument() {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Drops non-digits instead of refusing the whole insertion, so pasting 1a2 inserts 12.
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
          if (Character.isDigit(str.charAt(i))) digits.append(str.charAt(i));
        }
        super.insertString(offs, digits.toString(), a);
      }
    };
  }
}
