/*
 * Handles FreeMarker rendering errors so that a template with a missing or null reference still
 * renders. The broken ${...} expression is written into the output in red, and any other error is
 * rethrown and stops processing.
 */
package pl.ixranix.niebieskaKartaAplikacja.konfiguracja.freemarker;

import freemarker.core.Environment;
import freemarker.core.InvalidReferenceException;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.StringUtils;

public class ParseWydrukHandler implements TemplateExceptionHandler {

    @Override
    public void handleTemplateException(TemplateException te, Environment env, Writer out) throws TemplateException {
        if (te instanceof InvalidReferenceException) {
            String instructionStack = te.getFTLInstructionStack();
            // Takes the first text between "${" and "}" in the instruction stack, so a stack
            // showing ${osoba.imie} yields "osoba.imie". With no match the result is null, and
            // Writer.append then writes "null".
            String blamedExpression = StringUtils.substringBetween(instructionStack, "${", "}");
            try {
                out.append("<span style='color: red'>");
                out.append("${");
                out.append(blamedExpression);
                out.append("}");
                out.append("</span>");
            } catch (IOException e) {
                Environment environment = te.getEnvironment();
                throw new TemplateException(e, environment);
            }
        } else {
            throw te;
        }
    }

}
