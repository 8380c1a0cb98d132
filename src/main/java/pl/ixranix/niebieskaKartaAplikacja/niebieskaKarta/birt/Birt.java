/*
 * Runs a BIRT report design and streams the rendered HTML or PDF to a given output stream. The
 * caller describes the report in a BirtReportContext; printStream opens the design, sets up one
 * run-and-render task with the context's parameters and app context, runs it and always closes it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.birt;

import java.io.IOException;
import java.io.OutputStream;

import lombok.NonNull;

import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Birt {

    /**
     * This is the shared engine; each call creates its own task from it.
     */
    @Autowired
    private IReportEngine reportEngine;

    /**
     * The caller owns the output stream and must close it. The design stream is read here but not
     * closed.
     */
    public void printStream(@NonNull BirtReportContext ctx, @NonNull OutputStream outputStream) throws IOException, EngineException {
        IReportRunnable runnable = reportEngine.openReportDesign(ctx.getDesignStream());
        IRunAndRenderTask runAndRenderTask = reportEngine.createRunAndRenderTask(runnable);
        // Any failure while the task is being configured or run still reaches the finally block,
        // which releases the task.
        try {
            RenderOption renderOption = new RenderOption();
            renderOption.setOutputFormat(renderOption(ctx));
            renderOption.setOutputStream(outputStream);
            runAndRenderTask.setRenderOption(renderOption);
            runAndRenderTask.setAppContext(ctx.getAppContext());
            runAndRenderTask.setParameterValues(ctx.getParameter());
            runAndRenderTask.run();
        } finally {
            runAndRenderTask.close();
        }
    }

    /**
     * An unsupported type throws IllegalArgumentException before the task runs, so nothing is
     * written to the output.
     */
    private String renderOption(@NonNull BirtReportContext ctx) {
        switch (ctx.getReportType()) {
            case HTML:
                return "html";
            case PDF:
                return "pdf";
            default:
                throw new IllegalArgumentException("Nie zaimplementowano dla " + ctx.getReportType());
        }
    }
    
}
