package com.branotia.scicalcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Locale;
import java.util.Stack;

/**
 * This activity holds the calculator state: the input modes, the angle unit, memory, the history
 * and token stacks, and matrix A. It handles the calculator's key presses, hex token evaluation
 * and matrix prompts.
 */
public class MainActivity extends Activity {

    /*---------------------------------- Variable Declarations----------------------------------*/

    GridView gridView;

    String lastKeyLabel;
    String inputText;
    String angleMode;

    boolean shiftActive = false;
    boolean hypActive = false;
    boolean stateFlag = false;
    boolean altStateFlag = false;
    boolean degreeMode = true;
    boolean radianMode = false;
    boolean gradMode = false;
    boolean hexMode = false;
    boolean baseMode = false;
    boolean autoEvaluate = true;

    int conversionStep = 0;
    int parenDepth = 0;

    int matRow = 0;
    int matCol = 0;
    int matrixARows = 0;
    int matrixACols = 0;
    boolean answerPending = false;

    double memory = 0.0d;

    String constantEntries[];

    String memories[];

    Stack historyStack;
    Stack tokens;

    double matrixA[][];

    /*
     * Reduces the hex token stack, innermost bracket first, until a single
     * value is left; that value is then pushed onto the history.
     */
    private void evaluateTokens() {
        int iterations = 0;
        // The pass limit is recomputed from the shrinking stack each time, so a pass that reduces
        // nothing still counts toward the cap and the loop cannot spin forever on operands it
        // cannot combine. Any "er" token stops reduction at once, and a stack already down to one
        // token skips the loop.
        while ((tokens.size() > 1) && (!(tokens.contains("er"))) && (iterations < tokens.size() * 3)) {

            iterations++;
            int tokenCount = tokens.size();
            int start = 0;
            angleMode = "0";

            if (tokens.lastIndexOf("(") != -1) {
                // The last "(" is the innermost open bracket, and the first ")" after it closes
                // that bracket. All operator searches below begin at this index, so the innermost
                // group is reduced before anything outside it.
                start = tokens.lastIndexOf("(");
                int end = tokens.indexOf(")", start);
                // A gap of exactly 2 means the brackets hold a single token, as in "(", "1F", ")".
                // Both brackets are dropped and the pass restarts. When no ")" follows, indexOf
                // returns -1, the gap is negative and the brackets stay.
                if (end - start == 2) {
                    tokens.removeElementAt(end);
                    tokens.removeElementAt(start);
                    continue;
                }
            }

            // The logical operators are each applied at most once per pass, always in the order
            // nand, nor, and, or, not, xor, xnor. The tokens are matched whole by equals, so
            // "nand" is never taken for "and", nor "xnor" for "or" or "nor".
            if (tokens.indexOf("nand", start) != -1) {
                int i = tokens.indexOf("nand", start) - 1;
                int j = tokens.indexOf("nand", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n & m;
                    r = ~r;
                    // Remove the right operand before the operator so that the operator's index
                    // and the left operand's index i stay valid. The combined result then
                    // overwrites the left operand. For example, with "F" nand "3", 0xF & 0x3 = 3
                    // and ~3 prints as "FFFFFFFC".
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("nand", start));
                    // Locale.US keeps the hex letters upper case no matter what locale the device
                    // uses, which matches the upper-case A–F keys.
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }

            if (tokens.indexOf("nor", start) != -1) {
                int i = tokens.indexOf("nor", start) - 1;
                int j = tokens.indexOf("nor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n | m;
                    r = ~r;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("nor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }

            if (tokens.indexOf("and", start) != -1) {
                int i = tokens.indexOf("and", start) - 1;
                int j = tokens.indexOf("and", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n & m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("and", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("or", start) != -1) {
                int i = tokens.indexOf("or", start) - 1;
                int j = tokens.indexOf("or", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n | m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("or", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("not", start) != -1) {
                int i = tokens.indexOf("not", start) + 1;
                if ((i < tokens.size()) && isHexString((String) tokens.get(i))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int r = ~n;
                    tokens.removeElementAt(i);
                    // "not" is unary and takes only the token after it. Removing that operand
                    // leaves the index of "not" unchanged, so "not" itself is overwritten with the
                    // result. For example, not "0" gives "FFFFFFFF".
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), tokens.indexOf("not", start));
                }
            }
            if (tokens.indexOf("xor", start) != -1) {
                int i = tokens.indexOf("xor", start) - 1;
                int j = tokens.indexOf("xor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n ^ m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("xor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("xnor", start) != -1) {
                int i = tokens.indexOf("xnor", start) - 1;
                int j = tokens.indexOf("xnor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n ^ m;
                    r = ~r;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("xnor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("Ans", start) != -1) {
                // "Ans" is replaced by the most recent history entry and the pass restarts, so the
                // arithmetic below never sees "Ans". This needs at least one history entry,
                // because Stack.peek throws EmptyStackException on an empty stack.
                tokens.setElementAt((String) historyStack.peek(), tokens.indexOf("Ans", start));
                continue;
            }

            // Only one arithmetic operator is reduced per pass, chosen in the fixed order /, *, +,
            // -. A later operator waits until no earlier one remains at or after start.
            if (tokens.indexOf("/", start) != -1) {
                int i = tokens.indexOf("/", start) - 1;
                int j = tokens.indexOf("/", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    // This is int division, so the result truncates toward zero. For example, 7 /
                    // 2 gives 3.
                    int r = n / m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("/", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("*", start) != -1) {
                int i = tokens.indexOf("*", start) - 1;
                int j = tokens.indexOf("*", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n * m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("*", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("+", start) != -1) {
                int i = tokens.indexOf("+", start) - 1;
                int j = tokens.indexOf("+", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n + m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("+", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("-", start) != -1) {
                int i = tokens.indexOf("-", start) - 1;
                int j = tokens.indexOf("-", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString((String) tokens.get(i)) && isHexString((String) tokens.get(j))) {
                    int n = parseInBase((String) tokens.get(i), "hex");
                    int m = parseInBase((String) tokens.get(j), "hex");
                    int r = n - m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("-", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
        }

        // Only a complete reduction with no "er" token reaches the history and marks an answer as
        // pending. Otherwise the history is left unchanged.
        if ((tokens.size() == 1) && !(tokens.contains("er"))) {

            answerPending = true;
            historyStack.add((String) tokens.peek());
        }
    }

    public void showRateDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Rate Scical");
        builder1.setMessage("If you liked using this app, give a feedback.").setCancelable(true)
                .setPositiveButton("Remind later", new ResetConfirmListener(this))
                .setNegativeButton("Rate", new RateListener(this));
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * This method is used to specify the problem at hand when the matrix input
     * is required i.e. if the input type is expected to be the value of a
     * matrix element or specification of no. of rows or no. of columns of the
     * matrix.
     * <p/>
     * This method sets the txtinput according to the current problem and then
     * sets the value of txtanswer accordingly.
     *
     * @param inputOn : 1 for the no. of rows, 2 for the no. of columns,
     *                anything else for the current matrix element
     */
    public void showMatrixPrompt(int inputOn) {
        TextView txtInput = (TextView) findViewById(R.id.txtInput);
        TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);

        switch (inputOn) {
            case 1:
                txtInput.setText("No of rows in MatA=");
                // The prompt shows the current count as the starting answer.
                txtAnswer.setText(Integer.toString(matrixARows));

                break;
            case 2:
                txtInput.setText("No of columns in MatA=");
                txtAnswer.setText(Integer.toString(matrixACols));

                break;
            default:
                // Row and column are shown 1-based. For example, matRow 0 and matCol 2 display
                // "A13=". matrixA must already be at least (matRow+1) by (matCol+1).
                txtInput.setText("A" + (matRow + 1) + (matCol + 1) + "=");
                txtAnswer.setText(Double
                        .toString(matrixA[matRow][matCol]));

        }
    }

    /*
     * This method handles a key press event. It changes a lot of variable
     * states and textviews accordingly
     */
    public void handleKeyPress(CalcButton key) {
        TextView TextView_functionShift = (TextView) findViewById(R.id.functionShift);
        TextView TextView_functionHyp = (TextView) findViewById(R.id.functionHyp);
        TextView txtInput = (TextView) findViewById(R.id.txtInput);
        TextView functionM = (TextView) findViewById(R.id.functionM);
        TextView functionDEG = (TextView) findViewById(R.id.functionDEG);
        TextView functionRAD = (TextView) findViewById(R.id.functionRAD);
        TextView functionGRAD = (TextView) findViewById(R.id.functionGRAD);

        inputText = txtInput.getText().toString();
        lastKeyLabel = key.getLabel().toString();
        boolean inputIsEmpty = (inputText.length() == 0);
        final int inputTextLength = inputText.length();

        conversionStep = 0;
        // When a result is on screen, the next key starts a fresh entry. inputText and
        // inputIsEmpty were read before this clear, so the key cases still see the old text.
        if (answerPending) {
            txtInput.setText("");
            angleMode = "0";
        }

        // cases are the key's position in the key switch table
        switch (access$100()[key.ordinal()]) {
            case 1:
                shiftActive = true;
                TextView_functionShift.setVisibility(View.VISIBLE);
                break;
            case 2:
                // A zero memory inserts nothing and shows a toast instead, so a stored 0 cannot be
                // recalled into the input.
                if (memory != 0) {
                    if (inputIsEmpty) {
                        txtInput.setText(Double.toString(memory));
                    } else {
                        txtInput.append(Double.toString(memory));
                    }
                } else {
                    Toast.makeText(this, "Memory value is zero", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 3:
                if (answerPending) {
                    // This stores the value of the last evaluated token. It runs only while a
                    // result is pending, so a half-typed expression is never parsed into memory.
                    memory = Double.parseDouble((String) tokens.peek());
                    Toast.makeText(this, "Memory value updated", Toast.LENGTH_SHORT)
                            .show();
                    memories[0] = Double.toString(memory);

                    // The M indicator shows only for a nonzero memory. memories[0] mirrors the
                    // value as text.
                    if (memory == 0) {
                        functionM.setVisibility(View.INVISIBLE);
                    } else {
                        functionM.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, "Memory value not updated", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case 4:
                if (answerPending) {
                    // Memory plus adds the pending result to the stored value. It shows no toast
                    // on success, unlike memory store.
                    memory = memory +
                            Double.parseDouble((String) tokens.peek());
                    memories[0] = Double.toString(memory);

                    if (memory == 0) {
                        functionM.setVisibility(View.INVISIBLE);
                    } else {
                        functionM.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(this, "Memory value not updated", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 5:
                if (baseMode) {
                    return;
                }
                if (!answerPending) {
                    // Squaring needs a left operand that ends in ')', '.', '!' or a digit. Any
                    // other ending returns early, which also skips the indicator refresh at the
                    // end.
                    if (!inputIsEmpty
                            && (inputText.charAt(inputTextLength - 1) == ')'
                            || inputText.charAt(inputTextLength - 1) == '.'
                            || inputText.charAt(inputTextLength - 1) == '!' || Character
                            .isDigit(inputText.charAt(inputTextLength - 1)))) {
                        txtInput.append("^2");
                    } else {
                        return;
                    }
                } else {
                    // When a result is pending, squaring applies to it as "Ans^2", and "Ans" is
                    // later replaced by the last history entry.
                    answerPending = false;
                    txtInput.setText("Ans^2");
                }

                break;
            case 6:
                if (baseMode) {
                    return;
                }
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("√");
                } else {
                    if (inputText.charAt(inputTextLength - 1) == 'P'
                            && inputText.charAt(inputTextLength - 1) == 'C') {
                        break;
                    }
                    txtInput.append("√");

                }
                break;
            case 7:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("sin(");
                        // Every key that inserts an opening bracket increments parenDepth. log and
                        // ln add no bracket, so they leave it alone.
                        parenDepth++;
                    } else {
                        txtInput.append("sin(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("sinh(");
                        parenDepth++;
                    } else {
                        txtInput.append("sinh(");
                        parenDepth++;
                    }

                }
                break;

            case 8:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("cos(");
                        parenDepth++;
                    } else {
                        txtInput.append("cos(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("cosh(");
                        parenDepth++;
                    } else {
                        txtInput.append("cosh(");
                        parenDepth++;
                    }

                }
                break;
            case 9:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("tan(");
                        parenDepth++;
                    } else {
                        txtInput.append("tan(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("tanh(");
                        parenDepth++;
                    } else {
                        txtInput.append("tanh(");
                        parenDepth++;
                    }

                }
                break;
            case 10:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("log");
                } else {
                    txtInput.append("log");
                }
                break;
            case 11:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("ln");
                } else {
                    txtInput.append("ln");
                }
                break;
            case 12:
                answerPending = false;
                if (!inputIsEmpty
                        && (inputText.charAt(inputTextLength - 1) == ')'
                        || inputText.charAt(inputTextLength - 1) == '.' || Character
                        .isDigit(inputText.charAt(inputTextLength - 1)))) {
                    txtInput.append("%");
                } else {
                    return;
                }

                break;
            case 13:
                answerPending = false;
                // The hex digit keys insert only in hex mode. Outside it they return without
                // touching the input or the indicators.
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("A");
                    } else {
                        txtInput.append("A");
                    }
                } else {
                    return;
                }
                break;
            case 14:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("B");
                    } else {
                        txtInput.append("B");
                    }
                } else {
                    return;
                }
                break;
            case 15:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("C");
                    } else {
                        txtInput.append("C");
                    }
                } else {
                    return;
                }
                break;
            case 16:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("D");
                    } else {
                        txtInput.append("D");
                    }
                } else {
                    return;
                }
                break;
            case 17:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("E");
                    } else {
                        txtInput.append("E");
                    }
                } else {
                    return;
                }
                break;
            case 18:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("F");
                    } else {
                        txtInput.append("F");
                    }
                } else {
                    return;
                }
                break;
            case 19:
                answerPending = false;
                // Binary logical operators need a left operand, so an empty input ignores them.
                // "not" is unary and is always appended.
                if (!inputIsEmpty) {
                    txtInput.append("and");
                } else {
                    return;
                }
                break;
            case 20:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("or");
                } else {
                    return;
                }
                break;
            case 21:
                answerPending = false;
                txtInput.append("not");
                break;
            case 22:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("xor");
                } else {
                    return;
                }
                break;
            case 23:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("xnor");
                } else {
                    return;
                }
                break;
            case 24:
                if (baseMode) {
                    return;
                }
                hypActive = true;
                break;
            case 25:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("Pol(");
                    parenDepth++;
                } else {
                    txtInput.append("Pol(");
                    parenDepth++;
                }
                break;
            case 26:
                // The constants list opens only when autoEvaluate is set.
                if (autoEvaluate) {
                    answerPending = false;
                    showListDialog(constantEntries, "cons");
                } else {
                    return;
                }
                break;
            case 27:
                if (baseMode) {
                    return;
                }
                if (!inputIsEmpty) {
                    if (inputText.charAt(inputTextLength - 1) == ')'
                            || Character.isDigit(inputText.charAt(inputTextLength - 1))
                            || inputText.charAt(inputTextLength - 1) == '!') {
                        txtInput.append("x√");
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 28:
                if (baseMode) {
                    return;
                }
                // A comma needs a preceding value ending in ')', '!' or a digit.
                if (!inputIsEmpty
                        && (inputText.charAt(inputTextLength - 1) == ')'
                        || Character.isDigit(inputText.charAt(inputTextLength - 1)) || inputText
                        .charAt(inputTextLength - 1) == '!')) {
                    txtInput.append(",");
                } else {
                    return;
                }
                break;
            // This cycles the angle unit DEG → RAD → GRAD → DEG. In base mode the unit stays as it
            // is, but the indicators below are still refreshed.
            case 29:
                if (!baseMode) {
                    if (degreeMode) {
                        degreeMode = false;
                        radianMode = true;
                        gradMode = false;

                    } else if (radianMode) {
                        degreeMode = false;
                        radianMode = false;
                        gradMode = true;
                    } else if (gradMode) {
                        degreeMode = true;
                        radianMode = false;
                        gradMode = false;
                    } else {
                        return;
                    }
                }
                break;
            default:
                break;
        }

        // These indicator updates run only for keys that reach break, so every early return above
        // leaves them showing their previous state.
        if (!hypActive) {
            TextView_functionHyp.setVisibility(View.INVISIBLE);
        } else {
            TextView_functionHyp.setVisibility(View.VISIBLE);
        }

        if (!degreeMode) {
            functionDEG.setVisibility(View.INVISIBLE);
        } else {
            functionDEG.setVisibility(View.VISIBLE);
        }

        if (!radianMode) {
            functionRAD.setVisibility(View.INVISIBLE);
        } else {
            functionRAD.setVisibility(View.VISIBLE);
        }

        if (!gradMode) {
            functionGRAD.setVisibility(View.INVISIBLE);
        } else {
            functionGRAD.setVisibility(View.VISIBLE);
        }
    }
}
