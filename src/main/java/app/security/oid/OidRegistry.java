/*
 * Declares named ASN.1 object identifiers for Bouncy Castle. When the interface is initialized, it
 * also runs a format check over a separate list of OID strings. Each named field is built from its
 * dotted string by Bouncy Castle's ASN1ObjectIdentifier constructor. The field valid takes its
 * value from validateOids, which either returns true or throws IllegalArgumentException at the
 * first string that fails. A bad string therefore makes initialization of the whole interface
 * fail. The strings validateOids checks are literals inside it, not the values of the fields
 * above.
 */
package app.security.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import util.StringConcat;

public interface OidRegistry {
   /**
    * Interface fields are implicitly public, static and final. These are objects, not compile-time
    * constants, so they are created when the interface is initialized, in the order they are
    * written.
    */
   ASN1ObjectIdentifier gostR3411 = new ASN1ObjectIdentifier("1.2.643.2.2.9");
   ASN1ObjectIdentifier gostR28147_gcfb = new ASN1ObjectIdentifier("1.2.643.2.2.21");
   ASN1ObjectIdentifier gostR3410_94 = new ASN1ObjectIdentifier("1.2.643.2.2.20");
   ASN1ObjectIdentifier gostR3410_2001 = new ASN1ObjectIdentifier("1.2.643.2.2.19");
   ASN1ObjectIdentifier gostR3411_94_with_gostR3410_94 = new ASN1ObjectIdentifier("1.2.643.2.2.4");
   ASN1ObjectIdentifier gostR3411_94_with_gostR3410_2001 = new ASN1ObjectIdentifier("1.2.643.2.2.3");
   /**
    * Interface fields initialize in textual order, so this one runs after the six identifiers
    * above. An IllegalArgumentException from validateOids surfaces as ExceptionInInitializerError
    * on the first use of the interface, and later uses then get NoClassDefFoundError.
    */
   boolean valid = validateOids();

   // Checks that each OID string starts with an arc of 0-2 followed by a dot and
   // continues with non-empty numeric arcs separated by single dots.
   static boolean validateOids() {
      {
         // Each of the blocks below checks one string the same way. digitSeen is 1 once a digit
         // has been read since the last dot, scanning from right to left, and its final value
         // decides the block's verdict.
         int digitSeen;
         // Leaving the checked block normally keeps digitSeen as the scan left it. Leaving the
         // malformed block jumps to the reset that forces a failure.
         checked: {
            malformed: {
               // The first arc must be a single character, so position 1 must hold the dot. A
               // first arc such as 10 fails at this test.
               if ("1.2.643.2.2.30.1".charAt(1) == '.') {
                  char first = "1.2.643.2.2.30.1".charAt(0);
                  // Only 0, 1 or 2 may start the string. Any other first character goes straight
                  // to the failure reset.
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     // Traced for 1.2.643.2.2.30.1: the 1 at position 15 sets digitSeen, the dot
                     // at 14 clears it, then 0 and 3 set it. The same pattern repeats down to the
                     // 2 at position 2, so the loop ends with digitSeen 1 and the string passes.
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.30.1".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           // A dot is accepted only when a digit lies to its right. A trailing
                           // dot, two dots in a row, or any character that is neither digit nor
                           // dot breaks out as malformed.
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     // Reached only after the loop covers positions 15 down to 2. digitSeen now
                     // tells whether the arc just after the first dot has a digit, so a string
                     // like 1..5 ends at 0 and fails.
                     break checked;
                  }
               }
            }
            // Every early exit lands here and clears digitSeen, so the test below throws.
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            // Throwing stops the method at the first failing string, so the strings in later
            // blocks go unchecked.
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.30.1", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.32.2".charAt(1) == '.') {
                  char first = "1.2.643.2.2.32.2".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     // The start index 15 is tied to each string being 16 characters long. A
                     // longer string would leave its final characters unread, and a shorter one
                     // would make charAt throw StringIndexOutOfBoundsException.
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.32.2".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           // Traced for 1.2.643.2.2.32.2: the 2 at position 15 sets digitSeen, so
                           // the dot at 14 passes and clears it. The 2 and 3 at 13 and 12 then set
                           // it again before the dot at 11.
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     // The loop itself never reads positions 0 and 1; the two tests before it have
                     // already covered them.
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.32.2", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.32.3".charAt(1) == '.') {
                  char first = "1.2.643.2.2.32.3".charAt(0);
                  // Only the shape of each arc is tested, never its value. Any run of digits
                  // between dots passes, whatever number it forms.
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.32.3".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           // Because the scan runs right to left, a dot is judged by the arc on
                           // its right. The arc on its left is judged at the next dot, or by the
                           // final verdict once the loop ends.
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.32.3", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.32.4".charAt(1) == '.') {
                  char first = "1.2.643.2.2.32.4".charAt(0);
                  // The first-character test is by character range, so a digit above 2, or a
                  // letter, in the first place fails here before the loop runs.
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.32.4".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              // In 1.2.643.2.2.32.4 each dot has at least one digit to its right,
                              // so no break to the malformed block happens and the scan runs to
                              // position 2.
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.32.4", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.32.5".charAt(1) == '.') {
                  char first = "1.2.643.2.2.32.5".charAt(0);
                  // The number of arcs is not counted. Any 16-character string of single-digit-led
                  // dotted arcs with a valid start passes, however many arcs it has.
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.32.5".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.32.5", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.33.1".charAt(1) == '.') {
                  char first = "1.2.643.2.2.33.1".charAt(0);
                  // The same first-arc rule applies here: 1 is in the 0 to 2 range, so the scan
                  // starts.
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.33.1".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.33.1", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.33.2".charAt(1) == '.') {
                  char first = "1.2.643.2.2.33.2".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.33.2".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            // The message names the string that failed, so a failed startup points straight at the
            // literal to correct.
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.33.2", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.33.3".charAt(1) == '.') {
                  char first = "1.2.643.2.2.33.3".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.33.3".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.33.3", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.35.1".charAt(1) == '.') {
                  char first = "1.2.643.2.2.35.1".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.35.1".charAt(pos);
                        // Traced for 1.2.643.2.2.35.1: the arcs 1, 35, 2, 2, 643 and 2 each set
                        // digitSeen before the dot to their left is reached, so every dot passes.
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.35.1", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.35.2".charAt(1) == '.') {
                  char first = "1.2.643.2.2.35.2".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.35.2".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         // As in every block, only digitSeen equal to 0 throws. A scan that completes with a digit
         // at position 2 is enough to pass.
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.35.2", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.35.3".charAt(1) == '.') {
                  char first = "1.2.643.2.2.35.3".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.35.3".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.35.3", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               // A final arc of 0 is accepted: 0 counts as a digit like any other, so position 15
               // sets digitSeen to 1.
               if ("1.2.643.2.2.36.0".charAt(1) == '.') {
                  char first = "1.2.643.2.2.36.0".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.36.0".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.36.0", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.36.1".charAt(1) == '.') {
                  char first = "1.2.643.2.2.36.1".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.36.1".charAt(pos);
                        // Traced for 1.2.643.2.2.36.1: the 1 at position 15 and the 36 before the
                        // dot at 11 keep every dot preceded, to its right, by a digit.
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.36.1", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.36.0".charAt(1) == '.') {
                  char first = "1.2.643.2.2.36.0".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.36.0".charAt(pos);
                        // Here too the digit 0 at position 15 sets digitSeen, so the dot at
                        // position 14 passes.
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.36.0", " not an OID"));
         }
      }
      {
         int digitSeen;
         checked: {
            malformed: {
               if ("1.2.643.2.2.36.1".charAt(1) == '.') {
                  char first = "1.2.643.2.2.36.1".charAt(0);
                  if (first >= '0' && first <= '2') {
                     digitSeen = 0;
                     for (int pos = 16 - 1; pos >= 2; pos--) {
                        char ch = "1.2.643.2.2.36.1".charAt(pos);
                        if ('0' <= ch && ch <= '9') {
                           digitSeen = 1;
                        } else {
                           if (ch != '.' || digitSeen == 0) {
                              break malformed;
                           }
                           digitSeen = 0;
                        }
                     }
                     // As in the earlier blocks, the checked exit keeps the value the scan left in
                     // digitSeen for the test below.
                     break checked;
                  }
               }
            }
            digitSeen = 0;
         }
         if (digitSeen == 0) {
            throw new IllegalArgumentException(StringConcat.concat("string ", "1.2.643.2.2.36.1", " not an OID"));
         }
      }
      // Reached only when every block has passed, so the method never returns false: it returns
      // true or throws.
      return true;
   }
}
