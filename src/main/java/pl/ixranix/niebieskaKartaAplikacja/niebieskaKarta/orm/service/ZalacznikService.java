package pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.PathResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.typyDanych.TypZalacznika;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.orm.model.zalacznik.Zalacznik;
import pl.ixranix.niebieskaKartaAplikacja.niebieskaKarta.repozytorium.Sciezki;

/**
 * Attachment files. Each file lives in its own folder
 * {katalog załączników}/{typ}/{id obiektu}/{uuid}/{nazwa pliku}, so two files of the same name never
 * overwrite each other; the Zalacznik row keeps the path relative to the attachments folder.
 */
@Service
public class ZalacznikService {

    @Autowired
    private Sciezki sciezki;

    /**
     * SHA-256 of the content in Base64: always 44 characters, the length Zalacznik.hash allows.
     */
    public String hashPliku(MultipartFile plik) throws IOException, NoSuchAlgorithmException {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(plik.getBytes()));
    }

    public File zapisPliku(MultipartFile plik, TypZalacznika typ, Long id) throws IOException {
        String nazwa = Paths.get(String.valueOf(plik.getOriginalFilename()).replace('\\', '/')).getFileName().toString();
        Path katalog = sciezki.katalogZalacznikiPath().resolve(typ.getNazwaFolderu())
                .resolve(String.valueOf(id)).resolve(UUID.randomUUID().toString());
        Files.createDirectories(katalog);
        Path cel = katalog.resolve(nazwa);
        try (InputStream is = plik.getInputStream()) {
            Files.copy(is, cel);
        }
        return cel.toFile();
    }

    public Zalacznik utworzZalacznik(File plik, String hash, TypZalacznika typ, Long id) {
        Zalacznik zalacznik = new Zalacznik();
        zalacznik.setHash(hash);
        zalacznik.setNazwa(plik.getName());
        zalacznik.setSciezka(sciezki.katalogZalacznikiPath().toAbsolutePath()
                .relativize(plik.toPath().toAbsolutePath()).toString().replace('\\', '/'));
        switch (typ) {
            case KORESPONDENCJA:
                zalacznik.setKorespondencjaId(id);
                break;
            case MONITORING:
                zalacznik.setMonitoringId(id);
                break;
            case NOTATKA:
                zalacznik.setNotatkaId(id);
                break;
            case SPOTKANIE:
                zalacznik.setSpotkanieId(id);
                break;
        }
        return zalacznik;
    }

    /**
     * The stored file as a download under its original name.
     */
    public ResponseEntity<Resource> pobierzZalacznik(String sciezka) throws IOException {
        Path plik = sciezki.katalogZalacznikiPath().resolve(sciezka);
        if (!Files.isRegularFile(plik)) {
            throw new FileNotFoundException(plik.toString());
        }
        String nazwa = plik.getFileName().toString();
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION,
                        ContentDisposition.attachment().filename(nazwa, StandardCharsets.UTF_8).build().toString())
                .contentType(MediaTypeFactory.getMediaType(nazwa).orElse(MediaType.APPLICATION_OCTET_STREAM))
                .contentLength(Files.size(plik))
                .body(new PathResource(plik));
    }

    /**
     * Deletes the file and its folder. IllegalArgumentException: the file is not there (the caller
     * still drops the row); IllegalStateException: it could not be deleted (the row stays).
     */
    public void usunZalacznik(String sciezka) {
        if (sciezka == null || !Files.isRegularFile(sciezki.katalogZalacznikiPath().resolve(sciezka))) {
            throw new IllegalArgumentException("Plik załącznika nie został odnaleziony na serwerze - usunięto tylko wpis o załączniku.");
        }
        Path plik = sciezki.katalogZalacznikiPath().resolve(sciezka);
        try {
            Files.delete(plik);
        } catch (IOException e) {
            throw new IllegalStateException("Nie udało się usunąć pliku załącznika: " + e.getMessage(), e);
        }
        try {
            Files.deleteIfExists(plik.getParent());
        } catch (IOException e) {
            // the folder still holds other files (attachments stored before the one-folder-per-file layout)
        }
    }
}
