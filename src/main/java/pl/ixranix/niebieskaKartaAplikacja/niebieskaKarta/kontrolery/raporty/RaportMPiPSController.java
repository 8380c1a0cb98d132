/*
 * Spring MVC controller for quarterly MPIPS reports: it shows the form and the list, creates,
 * deletes and downloads report files. zapisz checks that a year and a quarter are given and builds
 * a unique file name in the reports directory. It then renders the bundled BIRT design straight
 * into that file, passing the database connection and the quarter's date range as parameters. Only
 * after rendering does it save the Raport row and log an event. drukuj and usun work on the stored
 * Raport and on the file named in it.
 */
package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.raporty;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import liquibase.util.file.FilenameUtils;

import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.firebirdsql.jdbc.FBDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.kontrolery.FlashAttribute;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.dao.RaportDAO;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.dziennik.Zdarzenie;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.raporty.Raport;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.KwartalRok;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.RaportService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service.ZdarzenieService;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;
import pl.ixranix.niebieskaKartaAplikacja.utils.KonwerterToBirtParameters;

@Controller
@RequestMapping("/raporty/raport-mpips")
public class RaportMPiPSController
{
	private static final Logger log = LoggerFactory.getLogger(RaportMPiPSController.class);
	
	/**
	 * These values go to the report as the db.* parameters, so the design opens its own JDBC
	 * connection with them.
	 */
	@Value("${db.url}")
    private String dbUrl;
	@Value("${db.username}")
    private String dbUser;
	@Value("${db.password}")
    private String dbPassword;
	
    @Autowired
    private ZdarzenieService zdarzenieService;
    @Autowired
    private Sciezki sciezki;
    @Autowired
    private RaportDAO raportDAO;
    @Autowired
    private RaportService raportService;
    @Resource
    private IReportEngine reportEngine;

    /**
     * Spring calls this before each handler of this controller, so every view has the current list
     * of MPIPS reports as "raporty".
     */
    @ModelAttribute("raporty")
    public List<Raport> raporty()
    {	
    	List<Raport> lista = raportDAO.znajdzPoTypie(Raport.Typ.MPIPS);
    	return lista;
    }
  
    @GetMapping("/nowy")
    public String nowy(@ModelAttribute("raport") Raport raport)
    {
    		return "raporty/kwartalnyMPRiPS/nowy";
    }
    
    @GetMapping("/lista")
    public String lista()
    {
            return "raporty/kwartalnyMPRiPS/lista";
    }
    
    /**
     * Only "pdf" selects PDF; any other format value, including an empty one, produces HTML.
     */
    @PostMapping
    public String zapisz(@ModelAttribute("raport") Raport raport,@RequestParam("format") String format, RedirectAttributes redirectAttributes) throws Exception
    {
		if(raport.getRok()!=null && raport.getKwartal()!=null)
		{			
			ClassLoader classLoader = getClass().getClassLoader();		
			// The name has minute resolution. A random suffix keeps names of reports created in the
			// same minute distinct.
			String dateString = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy_MM_dd__HH_mm"));
			// the extension follows the rendered format, never the raw request value
	        String nazwaPliku = String.format("spr_MPIPS_%s_%s.%s", dateString, UUID.randomUUID(), format.equals("pdf") ? "pdf" : "html");
	        
			// mkdir creates only the last directory level and its result is not checked. A
			// SecurityException is logged and the method carries on, so a missing directory shows
			// up later when the output file is opened.
			try {
				File dir = new File(sciezki.katalogRaportyPath().toString());
				if (!dir.exists())
				{
					dir.mkdir();
				}
			} catch (SecurityException e) {
				log.error(e.getMessage());
			}
			
			Path sciezka = Paths.get(sciezki.katalogRaportyPath().toString(), nazwaPliku);

            // The Raport fields are filled in before rendering, but the row is saved only after
            // the report has been written.
            raport.setDataUtworzenia(LocalDate.now());
            raport.setTyp(Raport.Typ.MPIPS);
            raport.setZaOkres(opisZaOkres(raport));
        
            raport.setPlik(nazwaPliku);
            
            // LocalDate.parse needs the ISO form yyyy-MM-dd, so the quarter's month getters must
            // give "MM-dd" text. For year 2021 and "04-01" the result is the 1st of April 2021.
            // Any other form throws DateTimeParseException.
            LocalDate dataOd = LocalDate.parse(raport.getRok() + "-" + raport.getKwartal().getMiesOd());
            LocalDate dataDo = LocalDate.parse(raport.getRok() + "-" + raport.getKwartal().getMiesDo());

            // Both streams are closed when the block ends. The output file is created before
            // rendering, so a failed render can leave a file on disk with no database row.
            try (InputStream designStream = classLoader.getResourceAsStream("pl/ixranix/niebieska_karta/raporty/raportyMPIPS/raport.rptdesign");
                 OutputStream stream = Files.newOutputStream(sciezka)) {        	
            	IReportRunnable runnable = reportEngine.openReportDesign(designStream);
				IRunAndRenderTask runAndRenderTask = reportEngine.createRunAndRenderTask(runnable);
				RenderOption renderOption = new RenderOption();
				
				if (format.equals("pdf")){
					renderOption.setOutputFormat("pdf");
				} else {
					renderOption.setOutputFormat("html");
				}

	            renderOption.setOutputStream(stream);
				runAndRenderTask.setRenderOption(renderOption);
				// The Guava builder rejects null keys and values, so a missing db setting throws
				// an exception here. It also rejects a repeated key.
				Map<String,Object> mapa = ImmutableMap.<String, Object>builder()
					.put("db.driver", FBDriver.class.getCanonicalName())
		            .put("db.url", dbUrl)
		            .put("db.user", dbUser)
		            .put("db.password", dbPassword)
		            .put("dataOd", dataOd) //kwartalOd
		            .put("dataDo", dataDo) //kwartalDo
		            .put("rok", raport.getRok())
		            .put("kwartal", raport.getKwartal().getLabel2())
		            .build();
				// transformValues returns a lazy view, so the converter runs each time BIRT reads
				// a value.
				mapa = Maps.transformValues(mapa, KonwerterToBirtParameters.INSTANCE);
				runAndRenderTask.setParameterValues(mapa);
	            runAndRenderTask.run();
	            // The row and the event are written only if run returns without an exception.
	            raportDAO.zapisz(raport);
	            zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.UTWORZENIE, String.format("opis: %s", raport.getTyp() + " " + raport.getZaOkres()));
			}
            
            redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie zapisany");
            
            return "redirect:/spring/raporty/raport-mpips/lista";
    	}
    	else
		{
    		redirectAttributes.addFlashAttribute(FlashAttribute.Błąd.getValue(), "Wymagane pola nie zostały wypełnione");
            return "redirect:/spring/raporty/raport-mpips/nowy";
		}
    }
    
    /**
     * Builds the period text as the quarter label, a space and the year, followed by "r." except
     * for the whole-year value. For example, year 2020 gives "<label> 2020r." for a quarter and
     * "<label> 2020" for YEAR. "%d" needs an integer year.
     */
    private String opisZaOkres(Raport raport) {
    	if (raport.getKwartal() == null) {
    		return "";
    	}
        String zaOkres = String.format("%s %d", raport.getKwartal().getLabel(), raport.getRok());
        if (raport.getKwartal() != KwartalRok.YEAR) {
            zaOkres += "r.";
        }
        return zaOkres;
    }

    /**
     * The id from the path is turned into a Raport by Spring data binding before this runs. The
     * event text is built from the object after raportService.usun has returned.
     */
    @GetMapping("/usun/{id}")
    public String usun(@PathVariable("id") Raport raport, RedirectAttributes redirectAttributes) throws IOException {
        raportService.usun(raport);
        zdarzenieService.zapisz(Zdarzenie.Obiekt.RAPORT, Zdarzenie.Operacja.USUNIECIE, String.format("opis: %s", raport.getTyp() + " " + raport.getZaOkres()));
        redirectAttributes.addFlashAttribute(FlashAttribute.Sukces.getValue(), "Obiekt poprawnie usunięty");
        return "redirect:/spring/raporty/raport-mpips/lista";
    }
    
    /**
     * The stored file name decides both the content type and the attachment name. For an extension
     * other than pdf or html, no content type is set.
     */
    @GetMapping("/drukuj/{id}")
    public void drukuj(@PathVariable("id") Raport raport, HttpServletResponse response) throws IOException
    {
    	Path sciezka = sciezki.katalogRaportyPath().resolve(raport.getPlik());
		String rozszerzeniePliku = FilenameUtils.getExtension(raport.getPlik());	
		if(rozszerzeniePliku.equals("pdf")){
			response.setContentType("application/pdf");
		} else if (rozszerzeniePliku.equals("html")){
			response.setContentType("text/html");
		}
		response.addHeader("Content-Disposition", "attachment; filename=" + raport.getPlik());
		// The file is streamed unchanged into the response, which Spring's container then commits.
		Files.copy(sciezka, response.getOutputStream());
    }
      
}
