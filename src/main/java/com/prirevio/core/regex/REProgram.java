package com.prirevio.core.regex;

public class REProgram {
	/**
	 * The character array which holds the compiled RE program.
	 */
	char[] program;

	/**
	 * The number of chars in this program. This may be smaller than
	 * program.length when only the first chars of the array are used.
	 * 
	 * @see #REProgram(char[], int)
	 */
	int programLength;

	/**
	 * The "preamble array" of this program. This holds the characters of the
	 * preamble of the program, if there is a preamble, or null if there is no
	 * preamble.
	 */
	char[] preamble;

	/**
	 * Flags found while scanning the program.
	 */
	int flags;

	/**
	 * Match options.
	 */
	int matchOptions = -1;

	/**
	 * Constructs an RE matcher program from the character array re.
	 */
	public REProgram(char[] re) {
		// Treats the whole array as the program, so re must not be null here; re.length is read
		// before compile is reached.
		this(re, re.length);
	}

	/**
	 * Constructs an RE matcher program with the given match options.
	 */
	public REProgram(int flags, char[] re) {
		this(re, re.length);
		// Set after compile has run, so the options given here replace the default of -1.
		this.matchOptions = flags;
	}

	/**
	 * Constructs an RE matcher program from the character array re, but
	 * specifies re only to be the first programLength characters.
	 */
	public REProgram(char[] re, int programLength) {
		compile(re, programLength);
	}

	/**
	 * Compile or recompile the given program.
	 */
	public void compile(char[] re, int programLength) {
		// The array is kept, not copied; changing it afterwards changes this program.
		this.program = re;
		this.programLength = programLength;
		// Flags and preamble are reset first, so a recompile never keeps state from the previous
		// program.
		flags = 0;
		preamble = null;
		// A null or empty program leaves flags at 0 and preamble null.
		if (re != null && programLength != 0) {
			// check for a preamble
			if (programLength >= 3 && re[0] == '|'
					&& re[(short) re[2]] == 'E') {
				// found a preamble
				if (programLength >= 6) {
					switch (re[3]) {
					case '\0': // do nothing
						break;
					case 'A': // preamble characters, copied from index 6
						// The preamble length is read from re[4] and its characters from index 6
						// on; with re[4] = 3, re[6..8] are copied.
						preamble = new char[re[4]];
						System.arraycopy(re, 6, preamble, 0, re[4]);
						break;
					case '^':
						flags |= 2;
						break;
					default: // leave preamble array null
						break;
					}
				}
			}
			// scan the opcodes, skipping the operands of 'A' and '['
			for (int pc = 0; pc < programLength; pc += 3) {
				// Opcodes sit every 3 chars; the operand counts of 'A' and '[' are added to step
				// over their data.
				switch (re[pc]) {
				case '#':
					flags |= 1;
					// The first '#' ends the scan, so opcodes after it are not examined.
					return;
				case 'A':
					pc += (re[pc + 1]);
					break;
				case '[':
					pc += (re[pc + 1]) + (re[pc + 1]);
					break;
				}
			}
		}
	}

}
