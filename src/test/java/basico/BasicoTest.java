/*
 * Checks Basico's validation, padding and path helpers against fixed inputs and expected results.
 * Each test stands alone and needs no setup.
 */
package basico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Regras de Basico em que a lista e as janelas se apoiam
class BasicoTest {

  @Test
  void IsStrNum() {
    assertTrue(Basico.IsStrNum("123", 0));
    assertTrue(Basico.IsStrNum(" -12 ", 0));
    // With 2 as the second argument, a comma fraction is accepted. A dot, or a missing integer
    // part, is rejected.
    assertTrue(Basico.IsStrNum("+12,50", 2));
    assertFalse(Basico.IsStrNum("12.50", 2));
    assertFalse(Basico.IsStrNum(",5", 1));
    assertFalse(Basico.IsStrNum("1-2", 0));
    assertFalse(Basico.IsStrNum("", 0));
  }

  @Test
  void IsStrData() {
    assertTrue(Basico.IsStrData("29/02/2000"));
    assertTrue(Basico.IsStrData("29/02/2024"));
    // Pins the Gregorian leap rule: 1900 is divisible by 100 but not by 400, so it has no 29
    // February, while 2000 does.
    assertFalse(Basico.IsStrData("29/02/1900"));
    assertFalse(Basico.IsStrData("29/02/2023"));
    assertFalse(Basico.IsStrData("31/04/2020"));
    assertFalse(Basico.IsStrData("01-01-2020"));
  }

  @Test
  void IsStrHoraEDataHora() {
    assertTrue(Basico.IsStrHora("23:59"));
    assertTrue(Basico.IsStrHora("00:00:59"));
    assertFalse(Basico.IsStrHora("24:00"));
    assertFalse(Basico.IsStrHora("12:30:60"));
    assertFalse(Basico.IsStrHora("12:3"));
    assertTrue(Basico.IsStrDataHora("31/12/2014"));
    assertTrue(Basico.IsStrDataHora("31/12/2014 23:59:00"));
    // A trailing space with no time after it is rejected, as is any separator other than a single
    // space.
    assertFalse(Basico.IsStrDataHora("31/12/2014 "));
    assertFalse(Basico.IsStrDataHora("31/12/2014T23:59"));
    assertFalse(Basico.IsStrDataHora("32/12/2014 23:59"));
  }

  @Test
  void PreenchimentoETruncamento() {
    // The leading space is dropped and the number is padded with zeros. When the input is too
    // long, the rightmost digits are kept.
    assertEquals("00042", Basico.StrNum(" 42", 5));
    assertEquals("345", Basico.StrNum("12345", 3));
    // The spare odd column goes to the right: 5 - 2 = 3 spaces become one on the left and two on
    // the right.
    assertEquals(" ab  ", Basico.StrC("ab", 5));
    assertEquals("def", Basico.StrC("abcdef", 3));
    assertEquals("  ab", Basico.StrD("ab", 4));
    assertEquals("ef", Basico.StrD("abcdef", 2));
    assertEquals("ab  ", Basico.StrE("ab", 4));
    assertEquals("abc", Basico.StrE("abcdef", 3));
  }

  @Test
  void RightENormPath() {
    assertEquals("bc", Basico.Right("abc", 2));
    assertEquals("abc", Basico.Right("abc", 5));
    assertEquals("", Basico.Right(null, 2));
    assertEquals("a/b/", Basico.NormPath("a/b", "/"));
    assertEquals("a/b/", Basico.NormPath("a/b/", "/"));
    assertEquals("", Basico.NormPath("", "/"));
  }
}
