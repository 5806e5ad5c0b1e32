/*
 * Turns a JSON character stream into nested Maps, Lists and the lexer's scalar values by running a
 * state machine over JsonLexer tokens. parse keeps two stacks with their tops at the front: one
 * holds state codes (2 inside an object, 3 inside an array, 4 after an object key), and the other
 * holds the containers being built plus any pending key. Containers come from the caller's
 * JsonContainerFactory, or are a JsonObject or JsonArray when it yields none. The lexer, current
 * token and state live in fields that setInput resets at the start of each parse, so an instance
 * parses one input at a time.
 */
package app.json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import json.JsonArray;
import json.JsonObject;

import org.jose4j.json.internal.json_simple.parser.ParseException;

public class JsonParser2 {

  private LinkedList stack;
  private JsonLexer lexer = new JsonLexer(null);
  private JsonToken token = null;
  // 0: start, 1: finished value, 2: in object, 3: in array, 4: after object key, -1: error
  private int state = 0;

  /**
   * Falls back to a new JsonArray both when no factory is given and when the factory returns null,
   * so a List is always produced.
   */
  private List listOrEmpty(JsonContainerFactory source) {
    return source == null ? new JsonArray() : Optional.ofNullable(source.getList()).orElseGet(() -> new JsonArray());
  }

  private Map mapOrEmpty(JsonContainerFactory source) {
    return source == null ? new JsonObject() : Optional.ofNullable(source.getMap()).orElseGet(() -> new JsonObject());
  }

  // End of input is reported as a token of type -1.
  private void nextToken() throws ParseException, IOException {
    // Substituting a type -1 token lets every state treat end of input as an ordinary token, so no
    // state needs a null check.
    token = lexer.nextToken();
    if(null == token) token = new JsonToken(-1, null);
  }

  /**
   * Returns the state code of the enclosing container, or -1 when none is left, which the main
   * loop treats as an error.
   */
  private int peekStack(LinkedList stack) {
    if (stack.size() == 0) return -1;
    else return (int) stack.getFirst();
  }

  public int getPosition() {
    return lexer.getPosition();
  }

  /**
   * Each iteration reads one token and acts on it by the state of the innermost open construct,
   * and a value is returned only once state 1 meets end of input. For [[1]], the first [ pushes
   * list A; the second adds list B to A and pushes B; 1 is appended to B; the first ] pops B and
   * resumes state 3 from A; the second ] leaves only A, so state becomes 1 and end of input
   * returns A.
   */
  public Object parse(Reader in, JsonContainerFactory ac) throws
          IOException, ParseException {
    setInput(in);
    LinkedList stack = new LinkedList();
    LinkedList statusStack = new LinkedList();

    try {
      do {
        nextToken();
        switch (state) {
          case -1:
            throw new ParseException(
                    lexer.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, token);
          case 0:
            switch (token.type) {
              case 0: // value
                state = 1;
                stack.addFirst(new Integer(1));
                statusStack.addFirst(token.value);
                break;
              case 1: // opens an object
                state = 2;
                stack.addFirst(new Integer(2));
                statusStack.addFirst(mapOrEmpty(ac));
                break;
              case 3: // opens an array
                state = 3;
                stack.addFirst(new Integer(3));
                statusStack.addFirst(listOrEmpty(ac));
                break;
              default:
                state = -1;
            }
            break;
          case 1:
            if (token.type != -1) {
              throw new ParseException(
                      lexer.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, token);
            }
            return statusStack.removeFirst();
          case 2:
            switch (token.type) {
              case 0:
                // Object keys must be string tokens; the key waits on the stack above its map
                // until its value arrives.
                if (token.value instanceof String) {
                  statusStack.addFirst((String) token.value);
                  stack.addFirst(new Integer(4));
                  state = 4;
                } else state = -1;
                break;
              case 2: // closes the object
                // More than one entry means this object is nested, so it is popped and the
                // parent's state resumes; a lone entry is the root, which stays for state 1 to
                // return.
                if (statusStack.size() > 1) {
                  stack.removeFirst();
                  statusStack.removeFirst();
                  state = peekStack(stack);
                } else {
                  state = 1;
                }
                break;
              case 5: // ignored
                break;
              default:
                state = -1;
                break;
            }
            break;
          case 3:
            switch (token.type) {
              case 0:
                ((List) statusStack.getFirst()).add(token.value);
                break;
              case 4: // closes the array
                if (statusStack.size() > 1) {
                  stack.removeFirst();
                  statusStack.removeFirst();
                  state = peekStack(stack);
                } else {
                  state = 1;
                }
                break;
              case 1: {
                // The new container is attached to its parent before being pushed, so later tokens
                // fill it in place.
                List parent = (List) statusStack.getFirst();
                Map val = mapOrEmpty(ac);
                parent.add(val);
                state = 2;
                stack.addFirst(new Integer(2));
                statusStack.addFirst(val);
              }
              break;
              case 3: {
                List parent = (List) statusStack.getFirst();
                List val = listOrEmpty(ac);
                parent.add(val);
                state = 3;
                stack.addFirst(new Integer(3));
                statusStack.addFirst(val);
              }
              break;
              case 5: // ignored
                break;
              default:
                state = -1;
                break;
            }
            break;
          case 4:
            switch (token.type) {
              case 0: {
                // Pops the key's state and the key itself, stores the value in the map now on top,
                // and resumes that map's state, which is 2.
                stack.removeFirst();
                String key = (String) statusStack.removeFirst();
                ((Map) statusStack.getFirst()).put(key, token.value);
                state = peekStack(stack);
              }
              break;
              case 1: {
                stack.removeFirst();
                String key = (String) statusStack.removeFirst();
                Map parent = (Map) statusStack.getFirst();
                Map val = mapOrEmpty(ac);
                parent.put(key, val);
                state = 2;
                stack.addFirst(new Integer(2));
                statusStack.addFirst(val);
              }
              break;
              case 3: {
                stack.removeFirst();
                String key = (String) statusStack.removeFirst();
                Map parent = (Map) statusStack.getFirst();
                List val = listOrEmpty(ac);
                parent.put(key, val);
                state = 3;
                stack.addFirst(new Integer(3));
                statusStack.addFirst(val);
              }
              break;
              case 6: // ignored
                break;
              default:
                state = -1;
                break;
            }
            break;
        }
        // Any transition that set state -1 ends parsing here, reporting the lexer position and the
        // offending token.
        if (state == -1) {
          throw new ParseException(
                  lexer.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, token);
        }
      } while (token.type != -1);
    } catch (IOException ie) {
      throw ie;
    }

    throw new ParseException(
            lexer.getPosition(), ParseException.ERROR_UNEXPECTED_TOKEN, token);
  }

  /**
   * Any IOException is rewrapped as a ParseException with position -1, so callers handle one
   * exception type.
   */
  public Object parseString(String str, JsonContainerFactory ac) throws ParseException {
    StringReader in = new StringReader(str);
    try {
      return parse(in, ac);
    } catch (IOException ie) {
      /*
       * Actually it will never happen.
       */
      throw new ParseException(-1, ParseException.ERROR_UNEXPECTED_EXCEPTION, ie);
    }
  }

  /**
   * Clears the token and returns to the start state without touching the lexer, so new input must
   * go through setInput.
   */
  public void reset() {
    token = null;
    state = 0;
    stack = null;
  }

  public void setInput(Reader in) {
    lexer.yyreset(in);
    reset();
  }
}
